/*
 * Loop form for(var,from,to,inc,body). simplify binds var in localTable to each value from from to
 * to, stepping by inc, simplifies a fresh copy of body each time, and returns the last result.
 */
package mirivo.expression;

/**
 This represents iteration of a loop; for(var,from,to,inc,fun)
 Note: evaluation is simplify()
 */
class For extends Function {
	For() {
	}

	public Expression simplify() {
		if (argument.length != 5) {
			return this;
		}
		else {
			MyLong from = (MyLong) argument[1];
			MyLong to = (MyLong) argument[2];
			MyLong inc = (MyLong) argument[3];
			Expression test = argument[4];
			Expression local = null;
			// from, to and inc must already be MyLong values; when from exceeds to the body never
			// runs and null is returned.
			for (long t = from.value; t <= to.value; t += inc.value) {
				localTable.put(argument[0].name, new MyLong(t));
				local = test.copy().simplify();
			}
			return local;
		}
	}
}
