package mirivo.expression;

/** Class for Pattern matching. 
  */
	
class Pattern extends Variable {
	Pattern() {}
		
	Pattern(String name) {
		super(name);
	}
	/** Sets the value of this pattern to null. */
	void clearPatternValue() {
		this.value = null;
	}
	/** Returns a copy of this pattern. 
	  * @return new copy of the <tt>Pattern</tt>
	*/
	public Expression copy() {
		// The copy carries a copy of the bound value, if there is one.
		Expression f = new Pattern(name);
		if (value != null)
			f.value = value.copy();
		return f;
		}		
	/** Tests for equality to another object. 
	  * @param obj		Object to test for equality 
	  * @return	true if obj is a <tt>Pattern</tt> with the same name.
	*/		
	public boolean equal(Object obj) {
		// This is structural equality by name only; the bound value is ignored.
		if (obj instanceof Pattern)
			return name.equals(((Pattern)obj).name);
			else 
				return false;
			}
	/** Tests for equality to another object or matches to an object if it has no value yet. 
	  * @param obj		Object to test for equality  
	  * @return	true if obj is equal to this <tt>Pattern</tt>.
	*/		
	public boolean equals(Object obj) {
		// Unlike equal, this binds. An unbound pattern takes obj as its value and matches, a bound
		// one matches only an equal value, and a mismatch unbinds it. It never matches a Comma or
		// another Pattern.
		if (obj instanceof Comma || obj instanceof Pattern)
			return false;
		  else {
		  	if (value == null) {
		  		value = (Expression)obj;
		  		return true;
		  		}
		  	  else if (value.equals(obj))
		  	  	return true;
		  	  else {
		  	  	value = null;
		  	  	return false;
		  	  	}
		  	}
    	}

	/**
	 * This returns a copy of the bound value, or the pattern itself while unbound.
	 */
	public Expression match() {
		if (value != null) 
			return value.copy();
		  else
		  	return this;
		}	  	
			
}
