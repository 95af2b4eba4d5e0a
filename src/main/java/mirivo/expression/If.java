/*
 * Picks a branch by whether the simplified first argument equals TRUE; any other value, not only
 * FALSE, takes the else branch.
 */
package mirivo.expression;

class If extends Function{

  public Expression simplify(){

    // 3 arg case
    if(argument.length ==3){
      if(argument[0].simplify().equals(MyBoolean.TRUE))
        return argument[1].simplify();
      else
        return argument[2].simplify();
    }
    // 2 arg case
    if(argument.length == 2){
      // With no else branch, a test that is not TRUE gives null.
      if(argument[0].simplify().equals(MyBoolean.TRUE))
        return argument[1].simplify();
      else
        return null;
    }
    return this;
  }
}
