package mirivo.expression;

class Multiplication extends Binary{

  Multiplication(Expression f1,Expression f2){
    super(f1,f2);
  }

  public static boolean checkChar(char c){
    // Only + and - trigger parentheses, and a leading sign does too: "-3" becomes "(-3)".
    if(c == '+') return true;
    if(c == '-') return true;
    return false;
  }

  // wraps s in parentheses if it has a + or - outside any parentheses
  public static String paren(String s){

    int len = s.length();

    int nest = 0;

    char[] c = new char[len];

    // Only characters at nesting depth zero count, so "2*(a+b)" is returned unchanged.
    for(int i=0;i<len;i++){
      c[i]= s.charAt(i);
      if(c[i]=='(')
        nest++;
      if(c[i]==')')
        nest--;
      if(nest==0 && checkChar(c[i]))
        return "("+s+")";
    }
    return s;
  }

}
