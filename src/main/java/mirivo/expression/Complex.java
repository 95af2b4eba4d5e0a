/*
 * Holds a complex number as two doubles and provides arithmetic, powers, roots, logs and the
 * trigonometric, hyperbolic and inverse functions, each returning a new Complex. The private
 * helpers div, inv and sqrt overwrite the parts of a scratch Complex made by cart or the copy
 * constructor, so public methods leave the receiver's re and im untouched. The inverse functions
 * follow their logarithm formulas: build an argument, take its root in place, then split the log
 * into Math.log(abs()) and arg(). The overloads taking Real, MyLong or Rational turn the other
 * operand into a Complex or go through the Real overload, so Constant's type dispatch ends in
 * Complex arithmetic.
 */
package mirivo.expression;

import java.io.Serializable;

public class Complex
    extends Constant
    implements Cloneable, Serializable
{
    /**
     * Used only by polar to reduce the angle.
     */
    protected static final double		TWO_PI = Math.PI*2.0;
    /**
     * The unit imaginary number, which toString prints as "I".
     */
    public static final Complex			I = new Complex(0.0, 1.0);
					
    /**
     * Rectangular parts; they change only through the in-place helpers, and only on fresh objects.
     */
    private double				re;
    private double				im;

    /**
     * Constructors
     **/

    public Complex()
    {
        this(0.0, 0.0);
    }
    
    public Complex(double re)
    {
        this(re, 0.0);
    }
    
    public Complex(double re, double im)
    {
        this.re = re;
        this.im = im;

	value = im;
    }

    public Complex(Complex c)
    {
        this(c.re, c.im);
    }

    /**
     * Takes c.value as the real part and zero as the imaginary part.
     */
    public Complex(Real c)
    {
        this(c.value, 0.0d);
    }

    /**
     * Standard Methods
     **/

    public double abs()
    {
        return abs(re, im);
    }

    /**
     * Divides the smaller part by the larger, so the square-root argument stays between 1 and 2
     * and the larger part is never squared; for (3, 4) the ratio is 0.75 and the result is
     * 4*sqrt(1.5625) = 5. The zero test comes first because the ratio would otherwise be 0/0.
     */
    private static double abs(double re, double im)
    {
        double absRe = Math.abs(re);
        double absIm = Math.abs(im);
        if(absRe == 0.0 && absIm == 0.0)
            return 0.0;
        if(absRe >= absIm)
        {
            double ratio = im / re;
            return absRe * Math.sqrt(1.0 + ratio * ratio);
        } else
        {
            double ratio = re / im;
            return absIm * Math.sqrt(1.0 + ratio * ratio);
        }
    }

    /**
     * Uses acos z = -i*log(z + i*sqrt(1 - z^2)): c holds 1 - z^2 and is rooted in place, then
     * multiplied by i, which maps (a, b) to (-b, a), then shifted by z; multiplying the log
     * (logAbs, arg) by -i gives (arg, -logAbs).
     */
    public Complex acos()
    {
        Complex c = cart(1.0 - (re * re - im * im), 0.0 - (re * im + im * re));
        sqrt(c);
        double iSqrtRe = -c.im;
        double iSqrtIm = c.re;
        c.re = re + iSqrtRe;
        c.im = im + iSqrtIm;
        double logAbs = Math.log(c.abs());
        double arg = c.arg();
        c.re = arg;
        c.im = -logAbs;
        return c;
    }

    /**
     * Uses acosh z = log(z + sqrt(z^2 - 1)); the log parts logAbs and arg become the result
     * directly.
     */
    public Complex acosh()
    {
        Complex c = cart((re * re - im * im) - 1.0, re * im + im * re - 0.0);
        sqrt(c);
        c.re = re + c.re;
        c.im = im + c.im;
        double logAbs = Math.log(c.abs());
        double arg = c.arg();
        c.re = logAbs;
        c.im = arg;
        return c;
    }

	/**
	 * Wraps r as a Complex with zero imaginary part.
	 */
	Complex add(double r) {
		return add(new Complex(r));
		}
	
    public Complex add(Complex c) {
    
        return new Complex(re + c.re, im + c.im);
		}
	
	Constant add(Real c) {
		return add(new Complex(c));
		}

	/**
	 * MyLong and Rational operands are routed through the Real overload.
	 */
	Constant add(MyLong b) {
		return add((Real) b);
		}

	Constant add(Rational b) {
		return add((Real) b);
		}
	
    /**
     * atan2 returns an angle in [-pi, pi] that takes its sign from im; for (-1, 0) it returns pi.
     */
    public double arg()
    {
        return Math.atan2(im, re);
    }

    /**
     * Uses asin z = -i*log(iz + sqrt(1 - z^2)), where iz is (-im, re); as in acos, the final -i
     * turns (logAbs, arg) into (arg, -logAbs).
     */
    public Complex asin()
    {
        Complex c = cart(1.0 - (re * re - im * im), 0.0 - (re * im + im * re));
        sqrt(c);
        double izRe = -im;
        double izIm = re;
        c.re = izRe + c.re;
        c.im = izIm + c.im;
        double logAbs = Math.log(c.abs());
        double arg = c.arg();
        c.re = arg;
        c.im = -logAbs;
        return c;
    }

    /**
     * Uses asinh z = log(z + sqrt(z^2 + 1)).
     */
    public Complex asinh()
    {
        Complex c = cart((re * re - im * im) + 1.0, re * im + im * re + 0.0);
        sqrt(c);
        c.re = re + c.re;
        c.im = im + c.im;
        double logAbs = Math.log(c.abs());
        double arg = c.arg();
        c.re = logAbs;
        c.im = arg;
        return c;
    }

    /**
     * Computes -(i/2)*log((i - z)/(i + z)): c starts as i - z = (-re, 1 - im) and is divided by z
     * + i = (re, 1 + im), and the factor -i/2 gives (arg/2, -logAbs/2). At z = i the quotient is
     * 0, so log gives -Infinity and im becomes +Infinity.
     */
    public Complex atan()
    {
        Complex c = cart(-re, 1.0 - im);
        div(c, re, 1.0 + im);
        double logAbs = Math.log(c.abs());
        c.re = 0.5 * c.arg();
        c.im = -0.5 * logAbs;
        return c;
    }

    /**
     * Computes 0.5*log((1 + z)/(1 - z)); at z = 1 the divisor is zero and div yields NaN parts.
     */
    public Complex atanh()
    {
        Complex c = cart(1.0 + re, im);
        div(c, 1.0 - re, -im);
        double logAbs = Math.log(c.abs());
        double arg = c.arg();
        c.re = 0.5 * logAbs;
        c.im = 0.5 * arg;
        return c;
    }

    /**
     * Factory that every result-building method uses.
     */
    public static Complex cart(double re, double im)
    {
        return new Complex(re, im);
    }

    public Complex conjugate()
    {
        return cart(re, -im);
    }

    /**
     * Computes (e^{iz} + e^{-iz})/2 with iz = (-im, re), building each exponential as
     * modulus*(cos, sin); for z = 0 both terms are (1, 0), giving (1, 0).
     */
    public Complex cos()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double sumRe = modulus * Math.cos(izIm);
        double sumIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        sumRe += modulus * Math.cos(-izIm);
        sumIm += modulus * Math.sin(-izIm);
        return cart(0.5 * sumRe, 0.5 * sumIm);
    }

    /**
     * Computes (e^z + e^{-z})/2 term by term, in the same way as cos.
     */
    public Complex cosh()
    {
        double modulus = Math.exp(re);
        double sumRe = modulus * Math.cos(im);
        double sumIm = modulus * Math.sin(im);
        modulus = Math.exp(-re);
        sumRe += modulus * Math.cos(-im);
        sumIm += modulus * Math.sin(-im);
        return cart(0.5 * sumRe, 0.5 * sumIm);
    }

    /**
     * Builds e^{iz} (pos) and e^{-iz} (neg) and puts cos z = (pos + neg)/2 in c. It then divides c
     * in place by sin z = (pos - neg)/(2i), written as (0.5*(posIm - negIm), -0.5*(posRe - negRe))
     * because dividing by i maps (a, b) to (b, -a). At z = 0 that divisor is zero, so the parts
     * are NaN.
     */
    public Complex cot()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double posRe = modulus * Math.cos(izIm);
        double posIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        double negRe = modulus * Math.cos(-izIm);
        double negIm = modulus * Math.sin(-izIm);
        Complex c = cart(0.5 * (posRe + negRe), 0.5 * (posIm + negIm));
        div(c, 0.5 * (posIm - negIm), -0.5 * (posRe - negRe));
        return c;
    }

    /**
     * Forms sin z exactly as sin does, then replaces it in place with its reciprocal.
     */
    public Complex csc()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double posRe = modulus * Math.cos(izIm);
        double posIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        double negRe = modulus * Math.cos(-izIm);
        double negIm = modulus * Math.sin(-izIm);
        Complex c = cart(0.5 * (posIm - negIm), -0.5 * (posRe - negRe));
        inv(c);
        return c;
    }

    /**
     * Divides c in place by re + i*im, scaling by the ratio of the smaller to the larger divisor
     * part to avoid overflow. For 1/(2i): ratio 0, quotientIm = 0.5 before it is scaled, giving
     * (0, -0.5). A zero divisor gives NaN parts.
     */
    private static void div(Complex c, double re, double im)
    {
        double quotientIm;
        double quotientRe;
        if(Math.abs(re) >= Math.abs(im))
        {
            // Dividing through by the larger divisor part keeps im/re at most 1 in size; 1/(re +
            // im*(im/re)) equals re/(re^2 + im^2) and is the factor shared by both parts.
            quotientIm = 1.0 / (re + im * (im / re));
            quotientRe = quotientIm * (c.re + c.im * (im / re));
            quotientIm *= c.im - c.re * (im / re);
        } else
        {
            quotientIm = 1.0 / (re * (re / im) + im);
            quotientRe = quotientIm * (c.re * (re / im) + c.im);
            quotientIm *= c.im * (re / im) - c.re;
        }
        c.re = quotientRe;
        c.im = quotientIm;
    }

	/**
	 * Computes r / c2 by promoting r to a Complex.
	 */
	static Complex divide(double r, Complex c2) {
		return new Complex(r).divide(c2);
		}	

     Complex divide(Complex b) {
        // Divides a copy so the receiver keeps its value.
        Complex c = new Complex(this);
        div(c, b.re, b.im);
        return c;
    }
	
	Constant divide(Real c) {
	 return divide(new Complex(c));
	 }

	Constant divide(Rational b) {
		return divide((Real) b);
		}
	
	static Constant divide(Real r, Complex c) {
		return new Complex(r).divide(c);
		}

    /**
     * Compares both parts exactly: 0.0 and -0.0 count as equal, and a NaN part never matches.
     */
    public boolean equals(Object o)
    {
        if(!(o instanceof Complex))
            return false;
        Complex c = (Complex) o;
        return re == c.re && im == c.im;
    }

    /**
     * True when the distance |this - c| is within |tolerance|; the sign of tolerance is ignored.
     */
    public boolean equals(Complex c, double tolerance)
    {
        double distance = abs(re - c.re, im - c.im);
        return distance <= Math.abs(tolerance);
    }

    /**
     * Computes e^re*(cos im, sin im).
     */
    public Complex exp()
    {
        double modulus = Math.exp(re);
        return cart(modulus * Math.cos(im), modulus * Math.sin(im));
    }

	Expression getValue() { return this; }
	
    public double im()
    {
        return im;
    }

    /**
     * Replaces c with 1/c using the same scaling as div. For 2i: inverseIm = 0.5 before it is
     * negated, giving (0, -0.5).
     */
    private static void inv(Complex c)
    {
        double inverseRe;
        double inverseIm;
        if(Math.abs(c.re) >= Math.abs(c.im))
        {
            // This factor equals re/|c|^2, which is already the real part; the imaginary part
            // scales it by -im/re.
            inverseIm = 1.0 / (c.re + c.im * (c.im / c.re));
            inverseRe = inverseIm;
            inverseIm *= -c.im / c.re;
        } else
        {
            // Here the factor equals im/|c|^2; the real part rescales it by re/im and the
            // imaginary part only negates it.
            inverseIm = 1.0 / (c.re * (c.re / c.im) + c.im);
            inverseRe = inverseIm * (c.re / c.im);
            inverseIm *= -1.0;
        }
        c.re = inverseRe;
        c.im = inverseIm;
    }
	
	/**
	 * True if either part is infinite; isNaN below tests either part for NaN in the same way.
	 */
	public boolean isInfinite() {
		return Double.isInfinite(re) || Double.isInfinite(im);
		}
	
	public boolean isNaN() {
		return Double.isNaN(re) || Double.isNaN(im);
		}

    /**
     * Principal logarithm (log|z|, arg z); at zero it gives (-Infinity, 0).
     */
    public Complex log()
    {
        return cart(Math.log(abs()), arg());
    }

    public static void main(String args[])
    {
    }
    
	Complex multiply(double r) {
		return multiply(new Complex(r));
		}
	
    /**
     * Product (a + bi)(c + di) = (ac - bd) + (ad + bc)i.
     */
    Complex multiply(Complex b) {
        return cart(re * b.re - im * b.im, re * b.im + im * b.re);
    	}
	
	Constant multiply(MyLong b) {
    	return multiply(new Complex(b));
		}
		
	/**
	 * Uses only b.value, promoted to a real Complex.
	 */
	Constant multiply(Rational b) {
		return multiply(new Complex(b.value));
		}
	
	Constant multiply(Real b) {
		return multiply(new Complex(b));
		}
	
    public Complex neg()
    {
        return scale(-1.0);
    }

    /**
     * Squared modulus with no square root; (3, 4) gives 25.
     */
    public double norm()
    {
        return re * re + im * im;
    }

    /**
     * Real y-th root that keeps the sign of x, computed as exp(log|x|/y); nthRoot(-8, 3) gives
     * -exp(log 8/3) = -2. Zero returns 0.0 directly.
     */
    double nthRoot(double x, double y)
    {
        if(x == 0.0)
            return 0.0;
        if(x < 0.0)
            return -Math.exp(Math.log(Math.abs(x)) / y);
        else
            return Math.exp(Math.log(x) / y);
    }

    /**
     * Principal i-th root in polar form. The modulus is rooted with the real helper, and the angle
     * from atan(im/re) is moved by +pi or -pi in the left half-plane into (-pi, pi] before it is
     * divided by i. For -4 with i = 2: r = 4, theta = pi/2, so the result is about (0, 2).
     */
    public Complex nthRoot(int i)
    {
        double r = Math.sqrt(re * re + im * im);
        // Returning here keeps the zero case out of atan, where 0/0 would give NaN.
        if(r == 0.0)
            return new Complex(0.0, 0.0);
        double theta;
        if(re >= 0.0)
            theta = Math.atan(im / re) / i;
        else
        if(im >= 0.0)
            theta = (Math.atan(im / re) + Math.PI) / i;
        else
            theta = (Math.atan(im / re) - Math.PI) / i;

        r = nthRoot(r, i);
        double real = r * Math.cos(theta);
        double imag = r * Math.sin(theta);
        return new Complex(real, imag);
    }

    /**
     * A negative r is made positive by turning theta by pi. The % keeps theta's sign, so -7
     * reduces to about -0.717 rather than to a positive angle. polar(-2, 0) gives about (-2, 0).
     */
    public static Complex polar(double r, double theta)
    {
        if(r < 0.0)
        {
            theta += Math.PI;
            r = -r;
        }
        theta %= TWO_PI;
        double re = r * Math.cos(theta);
        double im = r * Math.sin(theta);
        return cart(re, im);
    }

     
    public Complex pow(double exponent) {
	    return pow(new Complex(exponent));
		}
	
    /**
     * Treats base as the complex log (ln|base|, atan2(0, base)), whose imaginary part is pi for a
     * negative base and 0 for a positive one, then returns exp(exponent*log). For base -1 and
     * exponent 0.5: log is (0, pi), the product is (0, pi/2), and the result is about (0, 1).
     */
    public static Complex pow(double base, Complex exponent) {
        double re = Math.log(Math.abs(base));
        double im = Math.atan2(0,base);
        double realPart = re*exponent.re - im*exponent.im;
        double imPart = re*exponent.im + im*exponent.re;
        double ePowRealPart = Math.exp(realPart);
        return Complex.cart(ePowRealPart * Math.cos(imPart),
                            ePowRealPart * Math.sin(imPart));
    	}
	
    Complex pow(Complex b)
    {
	    return pow(this, b);
    }
    
    /**
     * Computes exp(exponent*log(base)) from abs() and arg(); (-4)^0.5 gives modulus e^{log 2} = 2
     * and angle pi/2, so about (0, 2). A zero base with a zero exponent multiplies 0 by -Infinity
     * and yields NaN.
     */
    public static Complex pow(Complex base, double exponent) {
        double re = exponent*Math.log(base.abs());
        double im = exponent*base.arg();
        double ePowRealPart = Math.exp(re);
        return Complex.cart(ePowRealPart * Math.cos(im),
                            ePowRealPart * Math.sin(im));
    	}

    /**
     * General case: exp(exponent*(log|base| + i*arg base)), multiplied out part by part.
     */
    public static Complex pow(Complex base, Complex exponent) {
        double re = Math.log(base.abs());
        double im = base.arg();
        double realPart = re*exponent.re - im*exponent.im;
        double imPart = re*exponent.im + im*exponent.re;
        double ePowRealPart = Math.exp(realPart);
        return Complex.cart(ePowRealPart * Math.cos(imPart),
                            ePowRealPart * Math.sin(imPart));
    	}
 
	/**
	 * Uses the real exponent overload with b.value.
	 */
	Constant pow(Real b) {
		return pow(this, b.value);
		}

	Constant pow(MyLong b) {
		return pow((Real) b);
		}
	
	public double re()
    {
        return re;
    }

    public static Complex real(double re)
    {
        return new Complex(re, 0.0);
    }

    public Complex scale(double factor)
    {
        return cart(factor * re, factor * im);
    }

    public Complex sec()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double sumRe = modulus * Math.cos(izIm);
        double sumIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        sumRe += modulus * Math.cos(-izIm);
        sumIm += modulus * Math.sin(-izIm);
        Complex c = cart(0.5 * sumRe, 0.5 * sumIm);
        inv(c);
        return c;
    }

	/**
	 * A zero imaginary part, -0.0 included, collapses to a MyDouble holding the real part.
	 */
	public Expression simplify() {
		if (im == 0.0d) return new MyDouble(re);
		return this;
		}
	
    /**
     * Computes (e^{iz} - e^{-iz})/(2i); dividing by i maps (a, b) to (b, -a).
     */
    public Complex sin()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double posRe = modulus * Math.cos(izIm);
        double posIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        double negRe = modulus * Math.cos(-izIm);
        double negIm = modulus * Math.sin(-izIm);
        return cart(0.5 * (posIm - negIm), -0.5 * (posRe - negRe));
    }

    /**
     * Computes (e^z - e^{-z})/2 in the same way as cosh.
     */
    public Complex sinh()
    {
        double modulus = Math.exp(re);
        double diffRe = modulus * Math.cos(im);
        double diffIm = modulus * Math.sin(im);
        modulus = Math.exp(-re);
        diffRe += -modulus * Math.cos(-im);
        diffIm += -modulus * Math.sin(-im);
        return cart(0.5 * diffRe, 0.5 * diffIm);
    }

    public Complex sqrt()
    {
        Complex c = new Complex(this);
        sqrt(c);
        return c;
    }

    /**
     * Principal square root computed in place: the larger part comes from a sum of non-negative
     * terms, and the other part by division. For -4: rootIm = 2, giving (0, 2). Zero stays (0, 0).
     */
    private static void sqrt(Complex c)
    {
        double rootRe = 0.0;
        double rootIm = 0.0;
        double modulus = c.abs();
        if(modulus > 0.0)
        {
            if(c.re > 0.0)
            {
                // For 3 + 4i: modulus 5, so rootRe = sqrt(4) = 2 and rootIm = 0.5*4/2 = 1, giving
                // 2 + i.
                rootRe = Math.sqrt(0.5 * (modulus + c.re));
                rootIm = 0.5 * c.im / rootRe;
            } else
            {
                rootIm = Math.sqrt(0.5 * (modulus - c.re));
                // With negative im both parts flip, so the real part 0.5*im/rootIm stays positive.
                if(c.im < 0.0)
                    rootIm = -rootIm;
                rootRe = 0.5 * c.im / rootIm;
            }
        }
        c.re = rootRe;
        c.im = rootIm;
    }

	/**
	 * Computes r - c2 by promoting r to a Complex.
	 */
	static Complex subtract(double r, Complex c2) {
		return new Complex(r).subtract(c2);
		}
	
    Complex subtract(Complex b) {
        return cart(re - b.re, im - b.im);
    }
	
	Constant subtract(Real b) {
		// Only the real part changes.
		return new Complex(re - b.value, im);
		}

	Constant subtract(MyLong b) {
		return subtract((Real) b);
		}

	Constant subtract(Rational b) {
		return subtract((Real) b);
		}
	
	static Constant subtract(Real r, Complex c2) {
		return new Complex(r).subtract(c2);
		}
	
    /**
     * Forms sin z in c and divides it in place by cos z.
     */
    public Complex tan()
    {
        double izRe = -im;
        double izIm = re;
        double modulus = Math.exp(izRe);
        double posRe = modulus * Math.cos(izIm);
        double posIm = modulus * Math.sin(izIm);
        modulus = Math.exp(-izRe);
        double negRe = modulus * Math.cos(-izIm);
        double negIm = modulus * Math.sin(-izIm);
        Complex c = cart(0.5 * (posIm - negIm), -0.5 * (posRe - negRe));
        div(c, 0.5 * (posRe + negRe), 0.5 * (posIm + negIm));
        return c;
    }

    /**
     * Forms sinh z in c and divides it in place by cosh z.
     */
    public Complex tanh()
    {
        double modulus = Math.exp(re);
        double posRe = modulus * Math.cos(im);
        double posIm = modulus * Math.sin(im);
        modulus = Math.exp(-re);
        double negRe = modulus * Math.cos(-im);
        double negIm = modulus * Math.sin(-im);
        Complex c = cart(0.5 * (posRe - negRe), 0.5 * (posIm - negIm));
        div(c, 0.5 * (posRe + negRe), 0.5 * (posIm + negIm));
        return c;
    }
	
    /**
     * A zero imaginary part prints the real part alone, such as "2.0"; a pure imaginary 1 prints
     * "I", and other pure imaginaries print like "2.0I". A negative imaginary part supplies its
     * own minus sign, so (1, -2) prints "1.0-2.0I".
     */
    public String toString()
    {
        String rePart = String.valueOf(re);
        String imPart = String.valueOf(im);
        if(im == 0.0)
            return rePart;
        if(re == 0.0)
        {
            if(im == 1.0)
                return "I";
            else
                return imPart + "I";
        }
        if(im < 0.0)
            return rePart + imPart + "I";
        else
            return rePart + "+" + imPart + "I";
		}
	 }
