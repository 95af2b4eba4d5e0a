/*
 * Boolean constant for expressions, with shared TRUE and FALSE instances; equality compares the
 * wrapped value, not identity, and hashCode uses the same values as java.lang.Boolean.
 */
package mirivo.expression;

final class MyBoolean extends Constant{

  public static final MyBoolean TRUE = new MyBoolean(true);
  public static final MyBoolean FALSE= new MyBoolean(false);

  private boolean value;

  private static final long serialVersionUID = -3665804199014368530L;

  public MyBoolean(String s){
    this(toBoolean(s));
  }

  public MyBoolean(boolean b){
    this.value = b;
    this.name = "MyBoolean";
  }

  public boolean booleanValue(){
    return value;
  }

  public boolean equals(Object obj) {
    if((obj != null) && (obj instanceof MyBoolean)){
      return (value == ((MyBoolean)obj).booleanValue());
    }
    return false;
  }

  /**
   * Reads a system property, so an unset property gives false.
   */
  public static boolean getBoolean(String name) {
    return toBoolean(System.getProperty(name));
  }

  public int hashCode() {
    return value ? 1231 : 1237;
  }

  /**
   * Case-insensitive match against "true"; null or any other text gives false.
   */
  private static boolean toBoolean(String name) {
    return ((name != null) && name.toLowerCase().equals("true"));
  }

  public String toString() {
    return value ? "True" : "False";
  }

  public static MyBoolean valueOf(String s) {
    return new MyBoolean(toBoolean(s));
  }

}
