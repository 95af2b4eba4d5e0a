/*
 * Samples the simplified first argument at n evenly spaced x values (arguments 2 to 6 give xmin,
 * xmax, ymin, ymax and n), sends them as one curve to Parse.caller.plotData and returns Done.
 */
package mirivo.expression;

class Plot extends Function {
	public Expression simplify() {
		if (argument.length != 7)
			return this;

		double xmin = ((Real)argument[2]).value;
		double xmax = ((Real)argument[3]).value;
		double ymin = ((Real)argument[4]).value;
		double ymax = ((Real)argument[5]).value;
		int n = (int) ((Real)argument[6]).value;

		double[][] x = new double[n][2];
		double[][] y = new double[n][2];
		// Dividing by n - 1 lands the last sample on xmax: 0 to 1 with n = 5 steps by 0.25.
		double step = (xmax - xmin) / (n - 1);
		double xi = xmin;
		Expression e1 = argument[0].simplify();
		int i;

		for (i = 0; i < n; i++) {
			x[i][0] = xi;
			y[i][0] = e1.f(xi);
			xi += step;
		}

		// number of points in the first curve
		int[] channel = new int[2];
		channel[0] = n;
		Parse.caller.plotData(x, y, channel, xmin, xmax, ymin, ymax);

		return new Variable("Done");
	}
}
