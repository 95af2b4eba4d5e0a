package mirivo.gui;

import mirivo.expression.Complex;

  /** This class will calculate the roots of a polynomial of
   *  order 2, 3 or 4 with real coefficients.
   *
   */
class Polynomial {

        /**
         * Coefficients run from the highest power down to E. quadratic reads C, D, E, thirdOrder
         * reads B to E, and fourthOrder reads A to E. Lower orders are passed with leading zeros.
         */
        double coefA;
  	double coefB;
  	double coefC;
  	double coefD;
  	double coefE;
  	Complex roots[];

  	final static double eps = .001;

  	Polynomial(double A,double B, double C)
  	{
  		coefA = A;
     		coefB = B;
     		coefC = C;
     	}

  	Polynomial(double A,double B, double C,double D)
  	{
  		coefA = A;
     		coefB = B;
     		coefC = C;
     		coefD = D;
  	}
  	Polynomial(	double A,double B,double C,double D,
            double E,
            int n)
     	{ coefA = A;
     		coefB = B;
     		coefC = C;
     		coefD = D;
     		coefE = E;
  		// Only this constructor allocates roots. quadratic, thirdOrder and fourthOrder all write
  		// into it.
  		roots = new Complex[n];
  	}

  	void fourthOrder()
  	{
  		double ac = coefA;
  		// The quartic is divided by its leading coefficient, giving x^4 + A x^3 + B x^2 + C x + D.
  		double A = coefB/ac;
  		double B = coefC/ac;
  		double C = coefD/ac;
  		double D = coefE/ac;
  		double E,F,G,h,BB,d;
  		Polynomial resolvent;
  		double sqrtE;
  		double y;
  		Polynomial quad1;
  		Polynomial quad2;

  		/* Use Ferrari's method to find the cubic
  		   resolvent
  		 */

  		BB = C*A - 4*D;
  		d  = 4*D*B - A*A*D - C*C;

  		// The resolvent cubic is y^3 - B y^2 + (AC - 4D) y + (4BD - A^2 D - C^2).
  		resolvent = new Polynomial(0, 1, -B, BB, d,3);
  		resolvent.thirdOrder();  /* find the roots */

  		/* componounds of simplification */

  		y = resolvent.roots[2].re();

  		// roots[2] is always set to a real root by both branches of thirdOrder.
  		E = A*A/4.0 - B + y;
  		F = A*y/2.0 - C;
  		G = y*y/4.0 - D;

  		/* Breaking up into two parts
  		  the product of two quadradics.
  		*/
  		sqrtE = Math.sqrt(E);
  		// If E is negative, sqrtE is NaN, the test fails and h falls back to sqrt(G).
  		if ( sqrtE > eps )
  		{
  			h = F/(2.0*sqrtE);
  		} else
  			h = Math.sqrt(G);

  		// The quartic splits into x^2 + (A/2 ∓ sqrt E) x + (y/2 ∓ h).
  		quad1 = new Polynomial(0,0,1, A/2.0 - sqrtE,y/2.0 - h,2);
  		quad2 = new Polynomial(0,0,1, A/2.0 + sqrtE,y/2.0 + h,2);

  		/* Find the roots of the simpler quadratics */
  		quad1.quadratic();
  		quad2.quadratic();

  		/* copy the results */
  		this.roots[0] = quad1.roots[0];
  		this.roots[1] = quad1.roots[1];
  		this.roots[2] = quad2.roots[0];
  		this.roots[3] = quad2.roots[1];
  	}

  	/** This is a utility function to find the nth
  	    root. Works for positive and negative numbers.
  	    Example: nthRoot(-5,3) = -1.70997
  	 */
  	static double nthRoot( double x, double n)
  	{
  		int sign = 1;
  		// The sign is put back after the root. Example: -8 with n=3 gives -2. For even n a
  		// negative x still gives a negative result.
  		if ( x == 0. ) return 0;

  		if (x < 0.) sign = -1;

  		return sign*(Math.exp(Math.log(Math.abs(x))/n));
  	}

  	void quadratic()
  	{
  		/* Just use the quadratic formula
  	   to write down the solutions.
  	 */
  		Complex root1;
  		Complex root2;
  		double ac = coefC, bc = coefD, cc = coefE;

  		// A negative discriminant gives a conjugate pair. A zero leading coefficient yields
  		// infinite or NaN parts.
  		if (bc*bc - 4*ac*cc < 0)
  		{
  			/* Complex roots */
  			root1 = new Complex((-bc)/(2*ac),Math.sqrt(Math.abs(bc*bc-4*ac*cc))/(2*ac));
  			roots[0] = root1;
  			roots[1] = root1.conjugate();
  		} else
  		{
  			/* Real solutions */
  			root1 = new Complex((-bc + Math.sqrt(bc*bc-4*ac*cc))/(2*ac));
  			root2 = new Complex((-bc - Math.sqrt(bc*bc-4*ac*cc))/(2*ac));
  			roots[0] = root1;
  			roots[1] = root2;
  		}
  	}
  	void thirdOrder()
  	{
  		/* Fancy math to calculate the roots of a cubic.
  		   The calulation will find the first root to the
  		   cubic and then find the remaining two roots from
  		   the equivalent quadratics.
  		*/

  		/* P=Bx^3 + Cx^2 + Dx + E */

  		/* Use Cardon's formula to find
  	   the roots of a cubic equation

  	 */

  		double ac = coefB;
  		double A = coefC/ac;
  		double B = coefD/ac;
  		double C = coefE/ac;

  		double F;
  		double G;
  		double d;
  		Complex U;
  		Complex X;
  		Complex Z;

  		/* componounds of simplification */
  		F = (2*A*A*A)/27 - (B*A)/3 + C;
  		// Substituting x = t - A/3 gives t^3 + G t + F. A negative d means three real roots, found
  		// here through complex cube roots.
  		G = B - (A*A)/3;
  		d = ((27*F*F + 4*G*G*G));

  		if (d < 0) {
  			/* Complex solutions can occur */
  			U = new Complex(-F/2,Math.sqrt(-d/108));

  			X = U.conjugate();

  			Z = U.nthRoot(3).add(X.nthRoot(3));
  			roots[2] = new Complex(Z.re() - A/3);

  		} else {
  			/* Method will work better in
  	   real types.
  			*/

  			double realRoot;
  			double u,v;

  			u = nthRoot(-F/2 + Math.sqrt(d/108),3);
  			v = nthRoot(-F/2 - Math.sqrt(d/108),3);

  			realRoot = (u+v) - A/3;
  			roots[2] = new Complex(realRoot);
  		}

  		// Dividing by (x - r) leaves x^2 + (A+r) x + (B + (A+r) r).
  		Polynomial quad = new Polynomial(0,0,1,(A + roots[2].re()), ((B + (A+roots[2].re())*roots[2].re())),2);
  		quad.quadratic();

  		/* copy over straigtened answers */
  		roots[0] = quad.roots[0];
  		roots[1] = quad.roots[1];
  	}
  } /* Polynomial */
