/*
 * Floating-point real constant, with shared positive and negative infinity values and E and PI
 * held as instances of the E and Pi classes.
 */
package mirivo.expression;

class MyDouble extends Real{

  MyDouble(){
    name = "MyDouble";
  }

  public static final MyDouble POSITIVE_INFINITY = new MyDouble(Double.POSITIVE_INFINITY);
  public static final MyDouble NEGATIVE_INFINITY = new MyDouble(Double.NEGATIVE_INFINITY);
  /**
   * INFINITY is the same object as POSITIVE_INFINITY.
   */
  public static final MyDouble INFINITY = POSITIVE_INFINITY;
  public static final MyDouble E = new E();
  public static final MyDouble PI = new Pi();

  MyDouble(double d){
    super(d);
    name = "MyDouble";
  }

}
