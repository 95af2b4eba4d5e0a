/*
 * Generic named function application name(arg, ...) that resolves its behaviour at run time in two
 * ways. One is user definitions stored in the shared table, loaded once per name from a library
 * file by simplify. The other is a Java subclass of the same name in this package, created by
 * reflection in loadClass and cached in fun. Evaluation, differentiation and simplification first
 * try the cached subclass, then try loading one, then fall back to a generic result such as NaN, a
 * symbolic D(...) derivative, or the function with simplified arguments. Each method that rebuilds
 * argument resets f1 to argument[0].
 */
package mirivo.expression;

import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.symbmath;

import mirivo.gui.VisualMathApp;

/**
    This class manipulates functions that are accessed from their respective java classes.

    Note: every invocation of the parser processes the entire function file which
    shows up in the run-time as a performance problem. Function definitions should
    be loaded once per session unless modified by the user.
 */
public class Function extends Expression {
	/**
	 * Mirrors argument[0] whenever argument is set; single-argument subclasses such as Exp and
	 * Floor compute from it.
	 */
	Expression f1;
	String lib;
	/**
	 * Left null by the name-and-expression constructor, in which case toString prints f1 instead.
	 */
	Expression argument[];
	/**
	 * Cached subclass instance produced by loadClass, sharing this node's argument array. It is
	 * delegated to only while its name and argument count still match this node.
	 */
	Function fun;
	boolean load = false;
	/**
	 * Folder of the .vm definition files read by simplify; pack is the prefix that Class.forName
	 * needs and that the no-argument constructor strips.
	 */
	final static String path = "mirivo/library/";
	final static String pack = "mirivo.expression.";

	/**
	 * The package prefix is stripped: mirivo.expression.Gamma gives "Gamma".
	 */
	Function() {
		name = getClass().getName().substring(pack.length());
	}

	/**
	 * Constant is inherited from the single expression; argument stays null.
	 */
	Function(String str, Expression f1) {
		name = str;
		this.f1 = f1;
		Constant = this.f1.Constant;
	}

	/**
	 * args must be non-empty, since f1 is taken from args[0]; Constant is not set here and stays
	 * false.
	 */
	Function(String str, Expression[] args) {
		name = str;
		argument = args;
		f1 = argument[0];
	}

	/**
	 * Calling this() first names a subclass instance after its class, so new Exp(x) is named Exp
	 * and holds a one-element argument array.
	 */
	Function(Expression f1) {
		this();
		this.f1 = f1;
		Constant = this.f1.Constant;
		argument = new Expression[1];
		argument[0] = this.f1;
	}

	/**
	 * Returns the N expression of this Function--if it has at least one Real
	 * argument
	 */
	public Expression N() {
		// With one argument, the argument is evaluated numerically and f is applied to the
		// resulting complex or real constant. f1 keeps its numeric form even when no constant
		// results and this is returned.
		if (argument.length == 1) { // simple Real argument
			f1 = f1.N();
			if (f1 instanceof Constant) {
				if (f1 instanceof Complex) { // Complex argument
					return f((Complex) f1);
				}
				else {
					return new MyDouble(f(((Real) f1).value));
				}
			}
		}
		// Two arguments are used only if both are already Real, since they are not evaluated
		// numerically first. Any other argument count returns this unchanged.
		if (argument.length == 2) {
			boolean b = true;
			for (int t = 0; t < argument.length; t++) {
				b = b && (argument[t] instanceof Real);
			}
			if (b) {
				return new MyDouble(
						f(((Real) argument[0]).value, ((Real) argument[1]).value));
			}
			else {
				return this;
			}
		}
		return this;
	}

   public Polynomial Taylor(double point, int d, String var){
     // A constant function becomes a degree-d polynomial whose only coefficient is f(point) at
     // position 0.
     if(Constant) {
       Polynomial p = new Polynomial(d,var);
       p.set(0,f(point));
       return p;
     }
     // With a plain variable argument, the result is the value at point plus the integral of the
     // order d-1 expansion of the derivative, applied recursively until d reaches 0. The
     // polynomial uses the argument's own variable name rather than var.
     if(f1 instanceof Variable){
       String tmp = ((Variable)f1).name;
       Polynomial p = new Polynomial(d,tmp);
       p.set(0,f(point));
       if (d==0) return p;
       else {
         Polynomial P1 = differentiate(tmp).Taylor(point,d-1,tmp);
         return p.add(P1.integrate());
       }
     }
     Polynomial P1 = f1.Taylor(point,d,var);
     // copy yields a generic Function of the same name whose f reloads the subclass. It is a fresh
     // tree, so rebinding its first argument leaves this node untouched.
     Function c = (Function)copy();
     c.argument[0] = new Variable(var);
     c.f1 = c.argument[0];
     // c is this function applied to the plain variable; its expansion
     // at f1(point) is composed with the expansion of f1
     return c.Taylor(f1.f(point),d,var).compose(P1);
   }

    void clearPatternValue() {
        for (int t = 0; t < argument.length; t++) {
            argument[t].clearPatternValue();
        }
    }

    /**
     * The result is always a plain Function, not the subclass, and fun is not carried over; later
     * calls reload the subclass through loadClass. Each argument is duplicated through its own
     * copy.
     */
    public Expression copy() {
            Function out = new Function();
            out.name = name;
            out.Constant = Constant;
            out.load = load;
            if (value != null) {
                    out.value = value.copy();
            }
            if (argument != null) {
                    out.argument = new Expression[argument.length];
                    for (int t = 0; t < argument.length; t++) {
                            out.argument[t] = argument[t].copy();
                    }
            }
            // Needs a non-null argument array, which a Function built from a name and one
            // expression does not have.
            out.f1 = out.argument[0];
            return out;
    }

    /**
     * Uses a loaded subclass when there is one (other than this). Otherwise it builds D(this,
     * last argument), looks for a user definition of it, and applies the chain rule to the last
     * argument only.
     */
    public Expression differentiate(String var) {
            // The fun != this test stops a loaded instance, whose fun points at itself, from
            // delegating to itself forever; that instance reaches the generic branch instead.
            if (fun != this && fun != null && fun.name.equals(name)
                            && fun.argument.length == argument.length) {
                    return fun.differentiate(var);
            }
            else {
                    if (fun != this && loadClass(name)) { // load library class
                            return fun.differentiate(var);
                    }
                    else {
                            // With no subclass, only the last argument is differentiated. With no
                            // stored definition, g(x^2) becomes the derivative of x^2 times
                            // D(g(x^2), x^2), and h(a,b) gives b' times D(h(a,b), b).
                            Expression[] args = new Expression[2];
                            args[0] = this;
                            args[1] = argument[argument.length - 1];
                            Function dfun = new Function("D", args);
                            // A stored definition of D(name(...), arg) replaces the symbolic D
                            // node when getExFun finds one.
                            Expression sfun = getExFun(dfun);
                            if (sfun == null) {
                                    sfun = dfun;
                            }
                            return Parse.makeMult(args[1].differentiate(var), sfun);
                    }
            }
    }

    /**
     * Names and argument counts are compared first, then arguments pairwise with equal; equals
     * below is identical except that it uses equals on the arguments.
     */
    public boolean equal(Object other) { // identical syntactic match
            boolean out;
            if (!(other instanceof Function)) {
                    return false;
            }
            Function fun = (Function) other;
            if (!name.equals(fun.name)) {
                    return false;
            }
            else if (argument.length != fun.argument.length) {
                    return false;
            }
            else {
                    out = true;
                    for (int t = 0; t < argument.length; t++) {
                            out = out && argument[t].equal(fun.argument[t]);
                    }
                    return out;
            }
    }

    public boolean equals(Object other) { // identical syntactic match
            boolean out;
            if (!(other instanceof Function)) {
                    return false;
            }
            Function fun = (Function) other;
            if (!name.equals(fun.name)) {
                    return false;
            }
            else if (argument.length != fun.argument.length) {
                    return false;
            }
            else {
                    out = true;
                    for (int t = 0; t < argument.length; t++) {
                            out = out && argument[t].equals(fun.argument[t]);
                    }
                    return out;
            }
    }

    /**
     * NaN when no subclass named name can be loaded, or when that subclass has no f of its own.
     * The two-argument form does the same, and the complex form returns z unchanged.
     */
    public double f(double x) {
            // Uses the same cache-then-load order as differentiate, and the same fun != this guard
            // against self-delegation.
            if (fun != this && fun != null && fun.name.equals(name)
                            && fun.argument.length == argument.length) {
                    return fun.f(x);
            }
            else {
                    if (fun != this && loadClass(name)) {
                            return fun.f(x);
                    }
                    else {
                            return Double.NaN;
                    }
            }
    }

    /**
     * Used by N when both arguments are Real.
     */
    public double f(double x, double y) {
            if (fun != this && fun != null && fun.name.equals(name)
                            && fun.argument.length == argument.length) {
                    return fun.f(x, y);
            }
            else {
                    if (fun != this && loadClass(name)) {
                            return fun.f(x, y);
                    }
                    else {
                            return Double.NaN;
                    }
            }
    }

    public Complex f(Complex z) {
            if (fun != this && fun != null && fun.name.equals(name)
                            && fun.argument.length == argument.length) {
                    return fun.f(z);
            }
            else {
                    if (fun != this && loadClass(name)) {
                            return fun.f(z);
                    }
                    else {
                            return z;
                    }
            }
    }

    /**
     * Only f1's continuity is reported, whatever the other arguments are; Floor overrides this
     * with its own tracking.
     */
    public boolean getContinuity() {
            return f1.getContinuity();
    }

    /**
     * First clears pattern bindings on every stored definition with fun's name and argument count,
     * so bindings from an earlier match do not carry over. The bindings are cleared again after a
     * hit.
     */
    Expression getExFun(Function fun) {
            Enumeration<Object> e = table.keys(); // get table keys
            while (e.hasMoreElements()) {
                    Object key = e.nextElement();
                    if (key instanceof Function) {
                            Function fun0 = (Function) key;
                            if (fun.name.equals(fun0.name)
                                            && fun.argument.length == fun0.argument.length) {
                                    fun0.clearPatternValue();
                            }
                    }
            }
            // Hashtable finds a candidate by hashCode, built from name and argument count, and
            // then accepts it through equals, which compares the arguments pairwise.
            Expression e1 = (Expression) table.get(fun);
            if (e1 != null) {
                    // Matching runs on a copy, so the stored definition is not rewritten, and the
                    // matched copy is then simplified.
                    Expression out = e1.copy().match();
                    e1.clearPatternValue();
                    return out.simplify();
            }
            else {
                    return null;
            }
    }

    /**
     * A Constant function goes in the middle position and any other in the last, both with
     * coefficient one.
     */
    public MultDecomp getMultDecomp() {
            if (Constant) {
                return new MultDecomp(MyLong.ONE, this, MyLong.ONE);
            }
            else {
                return new MultDecomp(MyLong.ONE, MyLong.ONE, this);
            }
    }

    String getName() {
            return name;
    }

        /**
         * Ordering used when sorting terms. A function ranks above every Constant and Variable.
         * Two functions of the same name compare first arguments when their counts match,
         * otherwise more arguments ranks higher. Different names compare alphabetically, so sin
         * ranks above cos.
         */
        public boolean greater(Expression other) {
                if (other instanceof Constant || other instanceof Variable) {
                        return true;
                }
                else if (other instanceof Function) {
                Function f = (Function) other;
                        if (name.equals(other.name)) {
                                if (argument.length == f.argument.length) {
                                        return f1.greater(f.f1);
                                }
                                else {
                                        return argument.length > f.argument.length;
                                }
                        }
                        else { return name.compareTo(other.name) > 0; }
                }
                else {
                        return false;
                }
        }

    /**
     * Built from name and argument count only, so functions that equals accepts always share a
     * hash, and stored definitions for one name and count all fall in the same bucket.
     */
    public int hashCode() {
            String str = name + "()" + argument.length;
            return str.hashCode();
    }

    /**
     * True only when every argument is free of other; an empty argument array gives true.
     */
    public boolean isFree(Expression other) {
            boolean out = true;
            for (int t = 0; t < argument.length; t++) {
                    out = out && argument[t].isFree(other);
            }
            return out;
    }

    /**
     * t records which failure occurred, for example a name such as E that finds a class that is
     * not a Function. On any failure fun is left unchanged and false is returned.
     */
    boolean loadClass(String name) { // load the Function subclass of this name
            int t = 0;
            try {
                    fun = (Function) Class.forName(pack + name).newInstance();
            }
            catch (ClassNotFoundException e) {
                    t = 1;
            }
            catch (IllegalAccessException e) {
                    t = 2;
            }
            catch (InstantiationException e) {
                    t = 3;
            }
            catch (ClassCastException e) { // a class of this package that is no Function
                    t = 4;
            }
            if (t > 0 && symbmath.DEBUG) {
                    System.out.println("Function " + name
                                    + "() not found; does its .class file exist ?");
            }
            if (t == 0) {
                    // Lets the subclass instance pass the cached-fun check in its inherited
                    // simplify; the other inherited methods never hand a call to fun == this.
                    fun.fun = fun; // be sure the subclass fun knows its super-class
                    // The array is shared rather than copied, so simplifying fun's arguments in
                    // place also changes this node's arguments.
                    fun.argument = argument;
                    fun.f1 = f1;
                    fun.Constant = Constant;
                    return true;
            }
            else {
                    return false;
            }

    }

    /**
     * Each argument is matched in place and f1 is resynced; the node itself is returned.
     */
    public Expression match() {
            for (int t = 0; t < argument.length; t++)
                    argument[t] = argument[t].match();
            f1 = argument[0];
            return this;
    }

    /**
     * Substitution works in place on every argument and returns this same node.
     */
    public Expression replace(Variable Var, Expression value) {
            for (int t = 0; t < argument.length; t++)
                    argument[t] = argument[t].replace(Var, value);
            f1 = argument[0];
            return this;
    }

    void setName(String name) {
            this.name = name;
    }

    /**
     * The first use of a name in a session parses mirivo/library/<name>.vm, which registers its
     * definitions. Definitions found in the table take precedence over the Java subclass.
     */
    public Expression simplify() {
            // The name is marked before the file is read, so a missing or null file is never
            // retried in the session; a null read skips parsing.
            if (loadedTable.get(name) == null) {
                    loadedTable.put(name, name);
                    if (symbmath.DEBUG) {
                            System.out.println("loading " + name);
                    }
                    lib = VisualMathApp.readTextFile(path + name + ".vm");
                    if (lib != null) {
                            Parse parse = new Parse();
                            parse.parse(lib);
                    }
            }
            // Sorting precedes the lookup, so getExFun compares stored definitions against the
            // sorted arguments.
            sort();
            Expression sfun = getExFun(this);
            if (sfun != null) {
                    return sfun;
            }
            else {
                    // Arguments are simplified through the shared array. A single MyDouble
                    // argument is evaluated at once with the subclass's f, and anything else
                    // returns the subclass node itself.
                    if (fun != null && fun.name.equals(name)
                                    && fun.argument.length == argument.length) {
                            for (int t = 0; t < argument.length; t++) {
                                    fun.argument[t] = fun.argument[t].simplify();
                            }
                            fun.f1 = fun.argument[0];
                            if (fun.argument.length == 1 && fun.f1 instanceof MyDouble) {
                                    return new MyDouble(fun.f(((MyDouble) fun.f1).value));
                            }
                            else {
                                    return fun;
                            }
                    }
                    else {
                            // The loaded instance takes the cached branch above inside its own
                            // simplify, because its fun is itself.
                            if (loadClass(name)) {
                                    return fun.simplify();
                            }
                            else {
                                    // With neither a definition nor a subclass, the function stays
                                    // symbolic with simplified arguments.
                                    for (int t = 0; t < argument.length; t++)
                                            argument[t] = argument[t].simplify();
                                    f1 = argument[0];
                                    return this;
                            }
                    }
            }
    }

        Expression sort() {
                for (int t = 0; t < argument.length; t++) {
                        argument[t] = argument[t].sort();
                }
                f1 = argument[0];
                return this;
    }

        /**
         * Arguments are joined with ", ", so two arguments print as f(x, y); without an argument
         * array only f1 is printed.
         */
        public String toString() {
                String fname = "";
                if (argument != null) {
                        fname = argument[0].toString();
                        for (int t = 1; t < argument.length; t++) {
                                fname += ", " + argument[t].toString();
                        }
                }
                else {
                        fname = f1.toString();
                }
                return name + "(" + fname + ")";
        }

    /**
     * Appends "()" so a function's type, for example sin(), differs from a variable's type, which
     * is its bare name.
     */
    public Expression type() { return new Variable(name + "()"); }
}
