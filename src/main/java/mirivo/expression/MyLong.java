/*
 * Integer real constant holding a long, with shared -1, 0, 1 and 2 instances and arithmetic that
 * returns a MyLong or a Rational.
 */
package mirivo.expression;

class MyLong extends Real{

  public static final MyLong NEG_ONE = new MyLong(-1);

  public static final MyLong ZERO = new MyLong(0);
  public static final MyLong ONE = new MyLong(1);
  public static final MyLong TWO = new MyLong(2);

  long value;

  MyLong(){
    name = "MyLong";
  }

  MyLong(long input){
    super(input);
    value = input;
    name = "MyLong";
  }

  /**
   * Sums, differences and products use long arithmetic, which wraps on overflow.
   */
  Constant add(MyLong m2){
    return new MyLong(value+m2.value);
  }

  Constant divide(MyLong m2){
    // Division always yields a Rational, even when it divides exactly, as with 4/2.
    return new Rational(this,m2);
  }

  public double f(double d){
    return value;
  }

  public boolean isPrime(){
    return (new BigInt(value)).isPrime();
  }

  Constant multiply(MyLong m2){
    return new MyLong(value*m2.value);
  }

  // a negative exponent gives the reciprocal as a Rational
  Constant pow(MyLong m2){
    // Example: 2 with exponent -3 raises 2 to the 3rd power to get x = 8, then returns Rational
    // 1/8.
    long x = (long)Math.pow(value,Math.abs(m2.value));
    if(m2.value>=0)
      return new MyLong(x);
    else
      return new Rational(1L,x);
  }

  Constant subtract(MyLong m2){
    return new MyLong(value-m2.value);
  }

  public String toString(){
    return String.valueOf(value);
  }

}
