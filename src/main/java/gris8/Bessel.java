package gris8;

/**
 * Funciones de Bessel de primera especie J_n(x), para n >= 0 y x >= 0.
 */
public class Bessel {
  /**
   * Sets how far above n the downward recurrence starts: m is n + sqrt(ACC*n), rounded down to
   * even.
   */
  static final double ACC = 160.0;   // Orden extra para empezar la recurrencia descendente
  /**
   * When |bj| passes GRANDE, all running values are multiplied by PEQUE. ans and suma are scaled
   * alike, so the factor cancels in ans/suma.
   */
  static final double GRANDE = 1e10; // Reescala para evitar el desbordamiento
  static final double PEQUE = 1e-10;

  /**
   * J_n(x): J0 and J1 from rational approximations, higher orders by recurrence, upward where
   * x > n and downward from a higher order, normalised by J0 + 2(J2 + J4 + ...) = 1, where not.
   */
  static double bessj(int n, double x) {
    if (n == 0) return bessj0(x);
    if (n == 1) return bessj1(x);
    // J_n(0) is 0 for n >= 2, and returning here keeps 2.0/x from dividing by zero.
    if (x == 0.0) return 0.0;
    double dosX = 2.0/x;
    double ans;
    if (x > n) {
      // Recurrencia ascendente J(j+1) = 2j/x J(j) - J(j-1)
      double bjm = bessj0(x);
      double bj = bessj1(x);
      for (int j=1; j<n; j++) {
        double bjp = j*dosX*bj - bjm;
        bjm = bj;
        bj = bjp;
      }
      ans = bj;
    } else {
      // Recurrencia descendente desde un orden m par, muy por encima de n
      int m = 2*((n + (int)Math.sqrt(ACC*n))/2);
      // For n=10, sqrt(1600) is 40, so m is 50. The start values 0 and 1 are arbitrary, because
      // only ratios survive the normalisation.
      double bjp = 0.0, bj = 1.0, suma = 0.0;
      boolean bPar = false;
      ans = 0.0;
      for (int j=m; j>0; j--) {
        double bjm = j*dosX*bj - bjp;
        bjp = bj;
        bj = bjm;
        if (Math.abs(bj) > GRANDE) {
          bj *= PEQUE;
          bjp *= PEQUE;
          ans *= PEQUE;
          suma *= PEQUE;
        }
        // bj holds J(j-1) here; the even orders below m are summed
        if (bPar) suma += bj;
        bPar = !bPar;
        if (j == n) ans = bjp;
      }
      // suma holds J0+J2+...; doubling it counts J0 twice, and bj is J0 here, so subtracting it
      // gives J0+2(J2+J4+...).
      suma = 2.0*suma - bj;
      ans /= suma;
    }
    return ans;
  }

  /* Aproximaciones racionales de J0(x), una para |x|<8 y
  otra asintotica para |x|>=8. */
  static double bessj0(double x) {
    double ax, z, y, xx, ans, ans1, ans2;
    // J0 is even, so unlike bessj1 no sign is restored for negative x.
    if ((ax=Math.abs(x)) < 8.0) {
      y=x*x;
      ans1=57568490574.0+y*(-13362590354.0+y*(651619640.7+
        y*(-11214424.18+y*(77392.33017+y*(-184.9052456)))));
      ans2=57568490411.0+y*(1029532985.0+y*(9494680.718+
        y*(59272.64853+y*(267.8532712+y*1.0))));
      ans=ans1/ans2;
    } else {
      z=8.0/ax;
      y=z*z;
      xx=ax-0.785398164;
      ans1=1.0+y*(-0.1098628627e-2+y*(0.2734510407e-4+
        y*(-0.2073370639e-5+y*0.2093887211e-6)));
      ans2=-0.1562499995e-1+y*(0.1430488765e-3+
        y*(-0.6911147651e-5+y*(0.7621095161e-6-y*0.934935152e-7)));
      ans=Math.sqrt(0.636619772/ax)*(Math.cos(xx)*ans1-z*Math.sin(xx)*ans2);
    }
    return ans;
  }

  /* Aproximaciones racionales de J1(x), como en gris10 */
  static double bessj1(double x) {
    double ax, z, y, xx, ans, ans1, ans2;
    if ((ax=Math.abs(x)) < 8.0) {
      y=x*x;
      ans1=x*(72362614232.0+y*(-7895059235.0+y*(242396853.1+
        y*(-2972611.439+y*(15704.48260+y*(-30.16036606))))));
      ans2=144725228442.0+y*(2300535178.0+y*(18583304.74+
        y*(99447.43394+y*(376.9991397+y*1.0))));
      ans=ans1/ans2;
    } else {
      z=8.0/ax;
      y=z*z;
      xx=ax-2.356194491;
      ans1=1.0+y*(0.00183105+y*(-3.516396496e-5+
        y*(2.457520174e-6+y*(-.240337019e-6))));
      ans2=0.04687499995+y*(-.2002690873e-3+y*(.8449199096e-5+
        y*(-.88228987e-6+y*.105787412e-6)));
      ans=Math.sqrt(.636619772/ax)*(Math.cos(xx)*ans1-z*Math.sin(xx)*ans2);
      if (x < 0.0) ans = -ans;
    }
    return ans;
  }
}
