/*
 * Simplifies to a Taylor expansion from four arguments: expression, variable, real point and
 * integer order.
 */
package mirivo.expression;

class Taylor extends Function {
    public Expression simplify() {
        // Any other argument count stays unevaluated.
        if (argument.length != 4)
            return this;
        Variable var = (Variable) argument[1];
        Constant a = ((Real) argument[2]);
        MyLong n = (MyLong) argument[3];
        return argument[0].simplify().Taylor(a.value, (int) n.value, var.name).toExpression(a.value);
    }
}
