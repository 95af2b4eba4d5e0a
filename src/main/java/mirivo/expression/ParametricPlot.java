/*
 * With eight arguments, samples the x and y expressions at N evenly spaced parameter values from
 * start to end. It passes the points to the plotting caller, using min and max for both axis
 * ranges, and returns the symbol Done.
 */
package mirivo.expression;

class ParametricPlot extends Function{

  public Expression simplify(){

    if(argument.length != 8)
      return this;

    Real start =(Real)argument[3];
    Real end =(Real)argument[4];
    Real min =(Real)argument[5];
    Real max =(Real)argument[6];

    Real samples =(Real)argument[7];

    int N = (int)samples.value;

		int[] d = new int[2];

    double[][] x = new double[N][2];
    double[][] y = new double[N][2];

    // Dividing by N-1 puts the last sample at end; for example, start 0, end 1 and N 5 give a step
    // of 0.25.
    double spread = (end.value-start.value)/(N-1);
    double location = start.value;

    Expression fx = argument[0].simplify();
    Expression fy = argument[1].simplify();

    for(int i=0;i<N;i++){

 			x[i][0] = fx.f(location);
 			y[i][0] = fy.f(location);

      location += spread;
    }
    d[0] = N;

		Parse.caller.plotData(
			x,y,d,
			min.value,max.value,
			min.value,max.value
		);
		return new Variable("Done");
	}
}
