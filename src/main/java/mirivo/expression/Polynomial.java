/*
 * Represents a truncated power series in one named variable as an array of double coefficients,
 * and gives the arithmetic that Taylor expansions are built from. add, scalar, multiply, compose
 * and invert each return a new Polynomial and leave their operands unchanged; set is the only
 * method that writes coeffs in place. multiply keeps only terms up to the receiver's degree, and
 * compose and invert inherit that cut. toExpression turns the coefficients back into an Expression
 * in powers of the variable less a centre.
 */
package mirivo.expression;

public
class Polynomial extends Expression {
    /**
     * coeffs[i] is the coefficient of the i-th power, and its length is degree + 1.
     */
    double [] coeffs;
    int degree;
    /**
     * Centre used by toString and toExpression(); results of copy and the arithmetic methods leave
     * it at zero.
     */
    double init;
    String variable;     

    Polynomial(int n) {
        this(n, 0);
		variable = "x";
    }

    /**
     * Every coefficient is set to x, so new Polynomial(2, a) is a + a*t + a*t^2; variable stays
     * null here unless another constructor sets it.
     */
    Polynomial(int n, double x) {
        coeffs = new double[(degree = n) + 1];
         for (int i = 0; i <= n; i++)
            coeffs[i] = x;
    }

    Polynomial(int n, double x, String variable) {
        this(n, x);
		this.variable = variable;
    }

    Polynomial(int n, String variable) {
        this(n, 0);
		this.variable = variable;
    }

	public Polynomial add(Polynomial P) {
		int lo = Math.min(degree, P.degree);
		int hi = Math.max(degree, P.degree);

		// The longer array is cloned so its higher coefficients carry over, then the shared low
		// powers are overwritten with sums: (1 + x) + (2 + 3x + 5x^2) gives 3 + 4x + 5x^2.
		Polynomial Q = new Polynomial(hi, variable);

		if (degree > P.degree)
			Q.coeffs = coeffs.clone();
		else
			Q.coeffs = P.coeffs.clone();

		for (int i = 0; i <= lo; i++)
			Q.set(i, coeffs[i] + P.coeffs[i]);

		return Q;
	}

    /**
     * Substitution of another Polynomial, with its constant term
     * dropped, for the variable.
     * @param P the Polynomial to substitute
     * @return The resulting Polynomial
     */
    public Polynomial compose(Polynomial P) {
        Polynomial Q = new Polynomial(degree, variable);
		Polynomial Pn = (Polynomial)P.copy();
		Pn.set(0, 0);
		Polynomial Pbase = (Polynomial)Pn.copy();
		Q.set(0, coeffs[0]);
        // Q accumulates coeffs[i] times the i-th power of P without its constant, so 1 + 2t
        // composed with 3 + x gives 1 + 2x; the break skips a product that would not be used.
        for (int i = 1; i <= degree; i++) {
            Q = Q.add(Pn.scalar(coeffs[i]));

			if (i == degree) break;
            Pn = Pn.multiply(Pbase);
		}

        return Q;
    }

    public Expression copy() {
        final Polynomial P = new Polynomial(degree, variable);
        for (int i = 0; i <= degree; i++)
            P.set(i, coeffs[i]);
        return P;
    };

    /**
     * integrate this polynomial
     *
     * @return The integral, with a zero constant term.
     */
    public Polynomial integrate() {
        // Each coefficient moves up one power and is divided by its new exponent, so 3 + 4x
        // becomes 3x + 2x^2.
        Polynomial P = new Polynomial(degree + 1, variable);
        for (int i = 0; i <= degree; i++)
            P.set(i + 1, coeffs[i] / (double) (i + 1));
        return P;
    }

    /**
     * Inverts this Polynomial.
	 *
     * @return The Inverse Polynomial.
     */
    public Polynomial invert() {
		// Builds 1/p as a geometric series: with c = coeffs[0], Q = -(p - c)/c and P = (1 + t +
		// t^2 + ...)/c, so P(Q) = 1/(c(1 - Q)) = 1/p. For p = 1 - x at degree 2 this gives 1 + x +
		// x^2; a zero coeffs[0] makes a0 infinite.
		double a0 = 1 / coeffs[0];
		Polynomial Q = (Polynomial)copy();
		Q = Q.scalar(-a0);
		Q.set(0, 0);
		Polynomial P = new Polynomial(degree, a0, variable);
        return P.compose(Q);
    }

    public Polynomial multiply(Polynomial P) {
    	int n = degree;
    	final Polynomial Q = new Polynomial(n, variable);

        // The product is cut at this polynomial's degree, not the sum of degrees, and the guard
        // skips indices past P's end: (1 + x)(1 + x) at degree 1 gives 1 + 2x.
        for (int i = 0; i <= n; i++) {
            double sum = 0;

            for (int j = 0; j <= i; j++) {
                if((j <= degree) && ((i - j) <= P.degree))
                    sum += coeffs[j] * P.coeffs[i - j];
            }

            Q.set(i, sum);
        }
        return Q;
    }

	public Polynomial scalar(double x) {
    	Polynomial P = new Polynomial(degree, variable);
        for (int i = 0; i <= degree; i++) {
            P.set(i, x * coeffs[i]);
        }
        return P;
	}

    public void set(int i, double value) {
        coeffs[i] = value;
    }

	public Polynomial subtract(Polynomial P) {
		return add(P.scalar(-1));
	}

    public Expression toExpression() {
        return toExpression(init);
    }

    /**
     * A non-zero centre writes each power of (variable - xmean): coefficients 1 and 2 with xmean 3
     * give the terms 1 and 2*(x - 3)^1, joined through the Parse helpers.
     */
    public Expression toExpression(double xmean) {
        Expression x;
        if (xmean == 0)
            x = new Variable(variable);
        else
            x = new Minus(new Variable(variable), new MyDouble(xmean));
        Expression f = new MyDouble(coeffs[0]);
		Expression e;

        for (int i = 1; i <= degree; i++) {
			e = Parse.makePower(x, new MyDouble(i));
            e = Parse.makeMult(new MyDouble(coeffs[i]), e);
            f = Parse.makePlus(f, e);
        }
        return f;
    }

    public String toString() {
        return toExpression(init).toString();
    }

    public boolean verify() {
        /**
         * make certain we have no INF's or NaN's.
         */
        for(int i=0; i<=degree; i++) {
        	double c = coeffs[i];
            if (Double.isInfinite(c) || Double.isNaN(c))
                return false;
        }
        return true;
    }
}
