package melraTro;

import java.awt.Frame;
import java.net.URL;
import java.util.Arrays;

import org.opensourcephysics.ejs.LauncherApplet;
import org.opensourcephysics.ejs.Model;
import org.opensourcephysics.ejs.Simulation;
import org.opensourcephysics.ejs.View;

/**
 * Two chains of n beads joined by springs of constant k, with fixed ends: a light green one
 * (x, y, vx, vy, mass) and a heavy blue one (x1, y1, vx1, vy1, mass1).
 */
public class MelraTro extends Model {
  public static LauncherApplet __theMainApplet;
  MelraTroSimulation _simulation;
  MelraTroView _view;

  double time, dt, length, dx, k, sizex;
  int n;
  double[] mass, x, y, vx, vy;
  double[] mass1, x1, y1, vx1, vy1;

  public MelraTro (String _mainWindow,Frame _frame,URL _codebase,LauncherApplet _anApplet,String[] _args) {
    new MelraTroSimulation (this,_mainWindow,_frame,_codebase);
  }

  public Simulation getSimulation () { return _simulation; }
  public View getView () { return _view; }

  /**
   * Sets all variables to their initial values
   */
  public void reset () {
    time = 0;
    dt = 0.04;
    length = 10;
    n = 21;
    k = 100;
    mass = new double[n];
    x = new double[n];
    y = new double[n];
    vx = new double[n];
    vy = new double[n];
    mass1 = new double[n];
    x1 = new double[n];
    y1 = new double[n];
    vx1 = new double[n];
    vy1 = new double[n];
    Arrays.fill (mass,1);
    Arrays.fill (mass1,4);
    initialize ();
  }

  /**
   * Lays both chains flat and at rest
   */
  public void initialize () {
    dx = length/(n-1);
    sizex = dx/2;
    for (int i=0; i<n; i++) {
      x[i] = x1[i] = i*dx;
      y[i] = y1[i] = vx[i] = vy[i] = vx1[i] = vy1[i] = 0;
    }
  }

  /**
   * Advances both chains one step of dt
   */
  public void step () {
    move (x,y,vx,vy,mass);
    move (x1,y1,vx1,vy1,mass1);
    time += dt;
  }

  // Semi-implicit Euler: the inner beads' velocities first, then their positions; the ends stay.
  private void move (double[] _x,double[] _y,double[] _vx,double[] _vy,double[] _mass) {
    for (int i=1; i<n-1; i++) {
      _vx[i] += dt*k*(_x[i-1]-2*_x[i]+_x[i+1])/_mass[i];
      _vy[i] += dt*k*(_y[i-1]-2*_y[i]+_y[i+1])/_mass[i];
    }
    for (int i=1; i<n-1; i++) {
      _x[i] += dt*_vx[i];
      _y[i] += dt*_vy[i];
    }
  }

  // Plucks a chain into its fundamental shape, at rest
  private void pluck (double[] _x,double[] _y,double[] _vx,double[] _vy) {
    for (int i=0; i<n; i++) {
      _x[i] = i*dx;
      _y[i] = Math.sin(Math.PI*i/(n-1));
      _vx[i] = _vy[i] = 0;
    }
  }

  // After a drag: the end beads back in place and the chain at rest
  private void fixEnds (double[] _x,double[] _y,double[] _vx,double[] _vy) {
    _x[0] = _y[0] = _y[n-1] = 0;
    _x[n-1] = length;
    Arrays.fill (_vx,0);
    Arrays.fill (_vy,0);
  }

  public void _method_for_Play_action () { _simulation.play(); }
  public void _method_for_Pause_action () { _simulation.pause(); }
  public void _method_for_Reset_action () { _reset(); }
  public void _method_for_green_action () { pluck (x,y,vx,vy); }
  public void _method_for_Both_action () { pluck (x,y,vx,vy); pluck (x1,y1,vx1,vy1); }
  public void _method_for_Blue_action () { pluck (x1,y1,vx1,vy1); }
  public void _method_for_particleSet_dragaction () { fixEnds (x,y,vx,vy); }
  public void _method_for_ParticleSet2_dragaction () { fixEnds (x1,y1,vx1,vy1); }

  public void _reset () { _simulation.reset(); }
  public void _initialize () { initialize(); _view.update(); }
  public void _onExit () { _simulation.pause(); }
}
