// Stand-in for the framework's Simulation: plays the model with a Swing timer and keeps the view in step.
package org.opensourcephysics.ejs;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.Timer;

import org.opensourcephysics.ejs.control.ControlElement;
import org.opensourcephysics.ejs.control.EjsControl;

public class Simulation {
  private Model model;
  private View view;
  private boolean autoplay;
  private final Timer timer = new Timer (100, _event -> { model.step (); view.update (); });

  public void setCodebase (URL _codebase) {}
  public void setModel (Model _model) { model = _model; }
  public Model getModel () { return model; }
  public void setView (View _view) { view = _view; }
  public void setFPS (int _fps) { timer.setDelay (1000/_fps); }
  public void setAutoplay (boolean _autoplay) { autoplay = _autoplay; }
  public void setParentComponent (Component _component) {}
  public ArrayList getWindowsList () { return new ArrayList (); }
  /**
   * This stub returns the text untranslated, whereas the framework's simulation looks the key up
   * for a translation.
   */
  public String translateString (String _key, String _text) { return _text; }

  /**
   * Shows the listed windows that are set visible; a window the applet captured is set invisible.
   */
  public void initEmersion () {
    for (Object name : getWindowsList ()) {
      ControlElement window = ((EjsControl) view).getElement ((String) name);
      if ("true".equals (window.getProperty ("visible"))) window.getComponent ().setVisible (true);
    }
    if (autoplay) play ();
  }

  public void play () { timer.start (); }
  public void pause () { timer.stop (); }
  public boolean isPlaying () { return timer.isRunning (); }
  public boolean isPaused () { return !timer.isRunning (); }
  public void reset () { pause (); model.reset (); view.update (); }
  public void apply (String _variable) { view.read (_variable); }
  public void updateAfterModelAction () { view.update (); }
}
