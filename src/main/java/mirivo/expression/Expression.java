/*
 * Base class of every expression node, giving defaults that subclasses override: identity copy,
 * simplify and replace, NaN or null evaluation, a null derivative and Taylor series, and equality
 * that is always false. It also holds three static tables shared across the package, which
 * clearAll empties together. The default power and additive decompositions key an expression by
 * its printed text.
 */
package mirivo.expression;

import java.util.Hashtable;

public class Expression {
        public Expression copy() {
                return this;
        }

        public Expression type() {
                return new Variable(name);
        }

        public boolean getContinuity() {
                return false;
        }

        Expression getValue() {
                return value;
        }

        public boolean isFree(Expression other) {
                return false;
        }

        public boolean isPrime() {
                return false;
        }

        public static void clearAll() {
                table.clear();
                localTable.clear();
                loadedTable.clear();
        }

        /**
         * Falls back to equals, which here is false for every argument, so a subclass must
         * override one of them to compare equal at all.
         */
        public boolean equal(Object other) {
                return equals(other);
        }

        public boolean equals(Object other) {
                return false;
        }

        public double f(double x) {
                return Double.NaN;
        }

        public Complex f(Complex z) {
                return null;
        }

        public boolean greater(Expression other) {
                return false;
        }

        public String toTeX() {
                return toString();
        }

        /**
         * Numeric evaluation defaults to symbolic simplification, so nodes without an override
         * return their simplified form.
         */
        public Expression N() {
                return simplify();
        }

        public Expression simplify() {
                return this;
        }

        public Expression replace(Variable variable, Expression replace) {
                return this;
        }

        public Polynomial Taylor(double x,int n, String var) { return null; }

        public Expression differentiate(String var) {
                return null;
        }

        Expression sort() {
                return this;
        }

        public Expression match() {
                return this;
        }

        void clearPatternValue() {
        }

        public String name;
        public Expression value;
        public boolean Constant = false;
        /**
         * Definitions keyed by expression; Function.getExFun looks up stored definitions of a
         * function here.
         */
        static Hashtable table = new Hashtable();
        /**
         * Holds loop-variable bindings by name, written by For on each pass.
         */
        static Hashtable localTable = new Hashtable();
        /**
         * Records each function name whose library file Function.simplify has already tried to
         * read.
         */
        static Hashtable loadedTable = new Hashtable();
        static boolean local = false;

   /**
    * Holds a single entry, keyed by the printed variable part of the numerator-form decomposition.
    * The default getMultDecomp returns null, so only subclasses that override it can use this.
    */
   public Hashtable getAddDecomp() {
       MultDecomp d = this.getMultDecomp().toNumerator();
       Hashtable h = new Hashtable();
       h.put(d.numvar.toString(),d);
       return h;
   }

   /**
    * A single factor keyed by its own text, so HashMult and HashFactor combine two factors only
    * when their keys are identical strings.
    */
   public Hashtable getPowerHash() {
       Hashtable h = new Hashtable();
       h.put(this.toString(),this);
       return h;
   }

   public MultDecomp getMultDecomp() {return null;}
}
