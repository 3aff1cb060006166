/*
 * Launches the MelraTro model as an applet: it records itself in MelraTro.__theMainApplet before
 * building the model, then takes model, simulation and view from it, embedding the "mainFrame"
 * window when a parent Frame exists. Reset, initialize and stop are forwarded to the model.
 */
package melraTro;

import java.awt.Component;
import java.awt.Frame;

import org.opensourcephysics.ejs.LauncherApplet;

public class MelraTroApplet extends LauncherApplet {
  private Component mainComponent = null;

  public void init () {
    super.init ();
    MelraTro.__theMainApplet = this; // Save it now that it is initialized
    if ((getParentFrame()!=null)&&(getParentFrame() instanceof Frame)) {
      _model = new MelraTro ("mainFrame",getParentFrame(),getCodeBase(),this,null);
      _simulation = _model.getSimulation();
      _view = _model.getView();
      mainComponent = captureWindow(_model.getView(),"mainFrame");
    } else {
      _model = new MelraTro (null,null,getCodeBase(),this,null);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    // In the frameless branch mainComponent is still null, so the simulation gets no parent
    // component.
    _simulation.setParentComponent (mainComponent);
    _simulation.initEmersion ();
  }


  public Component _getMainComponent() { return mainComponent; }
  public void _reset() { ((MelraTro) _model)._reset(); }
  public void _initialize() { ((MelraTro) _model)._initialize(); }
  public void stop(){ ((MelraTro) _model)._onExit(); }
}
