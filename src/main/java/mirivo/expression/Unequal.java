/*
 * The '<>' comparison node; simplify yields TRUE unless both sides simplify to equal expressions.
 */
package mirivo.expression;

class Unequal extends Binary {
    Unequal(Expression f1, Expression f2) {
        super("<>", f1, f2);
    }

    public Expression copy() {
        return new Unequal(f1.copy(), f2.copy());
    }

    public Expression simplify() {
        if (f1.simplify().equal(f2.simplify()))
            return MyBoolean.FALSE;
        return MyBoolean.TRUE;
    }
}
