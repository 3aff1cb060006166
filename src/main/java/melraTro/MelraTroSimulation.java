/*
 * Connects a MelraTro model to a new MelraTroView: the constructor stores itself and the view in
 * the model's fields, runs at 25 frames per second without autoplay, and resets last.
 */
package melraTro;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.opensourcephysics.ejs.Simulation;

class MelraTroSimulation extends Simulation {

  /**
   * The constructor used by the main window
   */
  public MelraTroSimulation (MelraTro _model,String _mainWindow,Frame _frame,URL _url) {
    setCodebase (_url);
    setModel (_model);
    _model._simulation = this;
    setView (_model._view = new MelraTroView (this,_mainWindow,_frame));
    setFPS (25);
    setAutoplay (false);
    reset ();
  }

  public ArrayList getWindowsList () {
    ArrayList list = new ArrayList();
    // mainFrame is the only window, the same name the applet captures.
    list.add ("mainFrame");
    return list;
  }


}
