package mirivo.expression;

/**
   Special and hyperbolic functions of a real argument, used by the function classes
   (Sinh, Acosh, Erf, Gamma, LogGamma, Factorial ...).
   gamma and logGamma use the Lanczos approximation (g = 7, nine terms); erf uses its
   power series for small arguments and the continued fraction of erfc for large ones.
 */
class SFunction {

	static final double[] LANCZOS = {0.99999999999980993, 676.5203681218851,
		-1259.1392167224028, 771.32342877765313, -176.61502916214059, 12.507343278686905,
		-0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};

	static double acosh(double x) {
		return Math.log(x + Math.sqrt(x * x - 1.0));
	}

	/**
	 * Odd, so a negative argument is taken as -asinh(-x) to avoid cancellation.
	 */
	static double asinh(double x) {
		if (x < 0)
			return -asinh(-x);
		return Math.log(x + Math.sqrt(x * x + 1.0));
	}

	static double atanh(double x) {
		return 0.5 * Math.log((1.0 + x) / (1.0 - x));
	}

	static double cosh(double x) {
		return Math.cosh(x);
	}

	static double sinh(double x) {
		return Math.sinh(x);
	}

	static double tanh(double x) {
		return Math.tanh(x);
	}

	/**
	 * Below 2.5 the power series 2/Sqrt(Pi) * sum (-1)^n x^(2n+1) / (n! (2n+1)); above it
	 * 1 - erfc(x) with erfc from its continued fraction.
	 */
	static double erf(double x) {
		if (x < 0)
			return -erf(-x);
		if (x < 2.5) {
			double power = x, sum = x, term;
			int n = 1;
			do {
				power *= -x * x / n;
				term = power / (2 * n + 1);
				sum += term;
				n++;
			} while (Math.abs(term) > 1e-17 * sum);
			return 2.0 * sum / Math.sqrt(Math.PI);
		}
		double t = x;
		for (int k = 60; k >= 1; k--)
			t = x + k / 2.0 / t;
		return 1.0 - Math.exp(-x * x) / Math.sqrt(Math.PI) / t;
	}

	/**
	 * Reflection gamma(x) gamma(1-x) = Pi / sin(Pi x) below 0.5; NaN at the poles 0, -1, -2 ...
	 */
	static double gamma(double x) {
		if (x == Math.floor(x) && x <= 0)
			return Double.NaN;
		if (x < 0.5)
			return Math.PI / (Math.sin(Math.PI * x) * gamma(1.0 - x));
		if (x == Math.floor(x) && x < 171) { // exact product (x-1)! for whole numbers
			double product = 1;
			for (int i = 2; i < x; i++)
				product *= i;
			return product;
		}
		x -= 1.0;
		double t = x + 7.5;
		return Math.sqrt(2.0 * Math.PI) * Math.pow(t, x + 0.5) * Math.exp(-t) * lanczos(x);
	}

	/**
	 * log |gamma(x)|, which stays finite where gamma(x) itself overflows.
	 */
	static double logGamma(double x) {
		if (x == Math.floor(x) && x <= 0)
			return Double.NaN;
		if (x < 0.5)
			return Math.log(Math.PI / Math.abs(Math.sin(Math.PI * x))) - logGamma(1.0 - x);
		x -= 1.0;
		double t = x + 7.5;
		return 0.5 * Math.log(2.0 * Math.PI) + (x + 0.5) * Math.log(t) - t + Math.log(lanczos(x));
	}

	static double lanczos(double x) {
		double a = LANCZOS[0];
		for (int i = 1; i < LANCZOS.length; i++)
			a += LANCZOS[i] / (x + i);
		return a;
	}
}
