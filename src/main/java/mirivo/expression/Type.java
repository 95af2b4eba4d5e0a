package mirivo.expression;

class Type extends Function {
    public Expression simplify() {
        // Simplifies to the type of its single argument.
        return f1.type();//even if f1 isn't a constant...
    }
}
