package mirivo.expression;

class Plus extends Addition {
	Plus(Expression e1, Expression e2) {
		super(e1,e2);
		name = "+";
	}


	/**
	 * Taylor Expansion Function
	 *
	 * @param xj the value to expand around
	 * @param degree the degree to truncate at
	 * @param variable the variable of the expansion
	 * @return a Polynomial for the approximating Taylor Polynomial.
	 */
	public Polynomial Taylor(double xj, int degree, String variable) {
		// The Taylor polynomial of a sum is the sum of the terms' polynomials at the same point
		// and degree.
		return f1.Taylor(xj, degree, variable).add(f2.Taylor(xj, degree, variable));
	}

	public Expression copy() {
		return new Plus(f1.copy(), f2.copy());
	}

	public Expression differentiate(String var) {
		return Parse.makePlus(f1.differentiate(var),f2.differentiate(var));
	}

	public double f(double x) {
		return f1.f(x) + f2.f(x);
	}

    /**
     * Reorders the terms of this sum; products are compared by
     * their second factor.
	 */
	Expression sort() {

		// a nested sum: move the greater last term outward
		if (f1 instanceof Plus) {
			Plus temp = (Plus)f1;
			// Swaps while the inner sum's last term is greater, re-sorting the inner sum on each
			// pass, so the greatest term ends up in f2.
			while (temp.f2.greater(f2)) {
				if (temp.f2.greater(f2)) {
					Expression e = temp.f2;
					temp.f2 = f2;
					f2 = e;
				}
				f1 = f1.sort();
			}
			f1 = f1.sort();
			return this;
		} else {
			// Only a sum with no nested sum on the left reaches the pairwise ordering below.
			super.sort();
		}

		if (f1 instanceof Mult && f2 instanceof Mult) {
			Mult temp1 = (Mult)f1;
			Mult temp2 = (Mult)f2;
			if (temp1.f2.greater(temp2.f2)) {
				Expression e = f1;
				f1 = f2;
				f2 = e;
			}
		} else if (f1 instanceof Mult) {
			Mult temp1 = (Mult)f1;
			if (temp1.f2.greater(f2)) {
				Expression e = f1;
				f1 = f2;
				f2 = e;
			}
		} else if (f2 instanceof Mult) {
			Mult temp2 = (Mult)f2;
			if (f1.greater(temp2.f2)) {
				Expression e = f1;
				f1 = f2;
				f2 = e;
			}
		} else if (f1.greater(f2)) {
			Expression e = f1;
			f1 = f2;
			f2 = e;
		}
		return this;
	}
}
