/*
 * Drives the chain applet end to end, either inside the Frame that AppletViewer builds or
 * standalone with a proxy stub and its own window, then clicks its Swing buttons by their text and
 * checks the model's fields and the widgets. startInFrame or startAlone must run first in each
 * test, since they fill applet, root and model, the model being read out of LauncherApplet's
 * protected _model field by reflection. Clicks and drags go through invokeAndWait, so their
 * actions have finished before the checks that follow. The @After method stops the applet and
 * disposes every Frame so no window is left showing for the next test.
 */
package melraTro;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import appletviewer.AppletViewer;
import org.opensourcephysics.ejs.LauncherApplet;
import org.opensourcephysics.ejs.control.EjsControl;

public class MelraTroAppletTest {
  private MelraTroApplet applet;
  private MelraTro model;
  private Container root;

  // Inside a page frame: the applet viewer puts the applet in a Frame
  private void startInFrame () throws Exception {
    // main returns nothing, so the applet is read back from MelraTro's static field; root is the
    // applet itself, because the checks expect the window's contents inside it.
    AppletViewer.main (new String[] {"melraTro.MelraTroApplet"});
    applet = (MelraTroApplet) MelraTro.__theMainApplet;
    root = applet;
    takeModel ();
  }

  // Standalone: no parent Frame
  private void startAlone () throws Exception {
    applet = new MelraTroApplet ();
    // A dynamic proxy answers every AppletStub call with null, and the applet is added to no
    // Frame.
    applet.setStub ((AppletStub) Proxy.newProxyInstance (getClass ().getClassLoader (),new Class<?>[] {AppletStub.class},(_proxy,_method,_args) -> null));
    applet.init ();
    // The one showing JFrame becomes root; get(0) throws if no window was shown.
    root = showing ().get (0);
    takeModel ();
  }

  private void takeModel () throws Exception {
    // _model is protected and declared in another package, so it is read by reflection after
    // opening access.
    Field field = LauncherApplet.class.getDeclaredField ("_model");
    field.setAccessible (true);
    model = (MelraTro) field.get (applet);
  }

  @After public void close () throws Exception {
    // dispose sends no windowClosing event, unlike a user close, so AppletViewer's listener that
    // calls System.exit is not reached.
    SwingUtilities.invokeAndWait (() -> { applet.stop (); for (Frame frame : Frame.getFrames ()) frame.dispose (); });
  }

  /**
   * Depth-first: a child is added before its own descendants, so get(0) is the first match in
   * component order.
   */
  private static <T extends Component> List<T> find (Container _container, Class<T> _type) {
    List<T> found = new ArrayList<> ();
    for (Component child : _container.getComponents ()) {
      if (_type.isInstance (child)) found.add (_type.cast (child));
      if (child instanceof Container) found.addAll (find ((Container) child,_type));
    }
    return found;
  }

  private AbstractButton button (String _text) {
    // get throws NoSuchElementException when no button has exactly this text.
    return find (root,AbstractButton.class).stream ().filter (b -> b.getText ().equals (_text)).findFirst ().get ();
  }

  /**
   * doClick runs on the event thread and invokeAndWait blocks until the button's action has
   * finished.
   */
  private void click (String _text) throws Exception { SwingUtilities.invokeAndWait (button (_text)::doClick); }

  private List<JFrame> showing () {
    List<JFrame> frames = new ArrayList<> ();
    // Only showing JFrames count; AppletViewer's window is a plain AWT Frame, so in-frame runs
    // never find it here.
    for (Frame frame : Frame.getFrames ()) if (frame instanceof JFrame && frame.isShowing ()) frames.add ((JFrame) frame);
    return frames;
  }

  @Test public void startsInsideThePageFrame () throws Exception {
    startInFrame ();
    assertTrue (model._simulation instanceof MelraTroSimulation);
    assertTrue (model._view instanceof MelraTroView);
    assertSame (applet,applet._getMainComponent ().getParent ());
    for (String text : new String[] {"Play","Pause","Reset","Green","Both","Blue"}) assertTrue (button (text).isShowing ());
    assertEquals ("Time = 0.00",find (applet,JTextField.class).get (0).getText ());
    // The main window's contents were moved into the applet, so no JFrame is left showing.
    assertTrue (showing ().isEmpty ());
  }

  @Test public void startsAsAStandaloneWindow () throws Exception {
    startAlone ();
    assertNull (applet._getMainComponent ());
    List<JFrame> frames = showing ();
    assertEquals (1,frames.size ());
    assertEquals ("Main Window",frames.get (0).getTitle ());
    assertEquals (new java.awt.Rectangle (0,242,372,300),frames.get (0).getBounds ());
  }

  @Test public void playStepsTheModelAndTheView () throws Exception {
    startInFrame ();
    click ("Both");
    click ("Play");
    // Half a second gives the Swing timer time to fire several steps.
    Thread.sleep (500);
    assertTrue (model.time>0);
    // After Both, y[10] is sin(pi/2) = 1 and the first step pulls it down: vy[10] gains
    // 0.04*100*(2*sin(9pi/20) - 2)/1 ≈ -0.098, so y[10] falls by about 0.004.
    assertTrue (model.y[10]<1);
    assertFalse (button ("Play").isEnabled ());
    assertTrue (button ("Pause").isEnabled ());
    click ("Pause");
    // Each timer tick also updates the view, so after Pause the field shows the model's time to
    // two decimals.
    assertEquals (String.format ("Time = %.2f",model.time),find (applet,JTextField.class).get (0).getText ());
  }

  @Test public void pauseStopsTheAnimation () throws Exception {
    startInFrame ();
    click ("Play");
    Thread.sleep (200);
    click ("Pause");
    double time = model.time;
    Thread.sleep (200);
    // Zero tolerance: with the timer stopped, no step may change time at all.
    assertEquals (time,model.time,0);
    assertTrue (button ("Play").isEnabled ());
    assertFalse (button ("Pause").isEnabled ());
  }

  private void assertFlatAtRest () {
    for (int i=0; i<model.n; i++) {
      // initialize writes exactly i*dx and zeros, so positions match to 1e-12 and the other arrays
      // exactly.
      assertEquals (i*model.dx,model.x[i],1e-12);
      assertEquals (i*model.dx,model.x1[i],1e-12);
      for (double[] zero : new double[][] {model.y,model.vx,model.vy,model.y1,model.vx1,model.vy1}) assertEquals (0,zero[i],0);
    }
  }

  @Test public void resetRestoresTheInitialValues () throws Exception {
    startInFrame ();
    // k is changed first so the checks below show Reset goes back through model.reset to k = 100,
    // not only through initialize.
    model.k = 50;
    click ("Both");
    click ("Play");
    Thread.sleep (200);
    click ("Reset");
    assertEquals (0,model.time,0);
    assertEquals (100,model.k,0);
    assertFlatAtRest ();
    assertTrue (button ("Play").isEnabled ());
  }

  @Test public void greenBlueAndBothPluckTheirChains () throws Exception {
    startInFrame ();
    click ("Green");
    // Plucking sets y[i] = sin(pi*i/20), so bead 10 sits at 1 while the untouched blue chain stays
    // at 0.
    assertEquals (1,model.y[10],1e-12);
    assertEquals (0,model.y1[10],0);
    // Reset flattens the green chain again, so Blue is seen to pluck only its own chain.
    click ("Reset");
    click ("Blue");
    assertEquals (0,model.y[10],0);
    assertEquals (Math.sin (Math.PI*3/20),model.y1[3],1e-12);
    click ("Both");
    assertEquals (1,model.y[10],1e-12);
    assertEquals (1,model.y1[10],1e-12);
  }

  // Presses the drawing panel at bead 10's point, shifted by _offset pixels, and drags it to height _y
  private void drag (int _offset, double _y) throws Exception {
    Component panel = ((BorderLayout) ((Container) applet._getMainComponent ()).getLayout ()).getLayoutComponent (BorderLayout.CENTER);
    int px = panel.getWidth ()/2, py = panel.getHeight ()/2;
    SwingUtilities.invokeAndWait (() -> {
      // At rest both chains' bead 10 share one point, so the pixel offset decides which set's
      // ellipse centre is nearest the press and therefore which chain gets the drag.
      panel.dispatchEvent (new MouseEvent (panel,MouseEvent.MOUSE_PRESSED,0,0,px,py+_offset,1,false,MouseEvent.BUTTON1));
      // A pixel row of py*(1 - _y/2) maps to world height _y when the vertical range runs from -2
      // to 2; for _y = -1 that is three quarters of the way down.
      panel.dispatchEvent (new MouseEvent (panel,MouseEvent.MOUSE_DRAGGED,0,0,px,(int) (py*(1-_y/2)),0,false,MouseEvent.BUTTON1));
    });
  }

  private static void displaceEnds (double[] _x, double[] _y, double[] _vy) {
    // Disturbs the first bead's y, the last bead's x (index 20 of 21) and an inner velocity, all
    // of which the drag action must undo.
    _y[0] = 0.5;
    _x[20] = 9;
    _vy[3] = 1;
  }

  private void assertDragged (double[] _x, double[] _y, double[] _vy, double[] _other) {
    // The dragged bead lands within 0.05 of (5, -1), the slack covering pixel rounding, while the
    // ends and the velocity must be back exactly and the other chain's bead 10 stays at 0.
    assertEquals (-1,_y[10],0.05);
    assertEquals (5,_x[10],0.05);
    assertEquals (0,_y[0],0);
    assertEquals (10,_x[20],0);
    assertEquals (0,_vy[3],0);
    assertEquals (0,_other[10],0);
  }

  @Test public void draggingAGreenBeadMovesTheGreenChain () throws Exception {
    startInFrame ();
    displaceEnds (model.x,model.y,model.vy);
    drag (-1,-1);
    assertDragged (model.x,model.y,model.vy,model.y1);
  }

  @Test public void draggingABlueBeadMovesTheBlueChain () throws Exception {
    startInFrame ();
    displaceEnds (model.x1,model.y1,model.vy1);
    drag (3,-1);
    assertDragged (model.x1,model.y1,model.vy1,model.y);
  }

  @Test public void closingTheMainWindowRunsOnExitAndExits () throws Exception {
    startAlone ();
    JFrame frame = (JFrame) root;
    click ("Play");
    assertEquals (JFrame.EXIT_ON_CLOSE,frame.getDefaultCloseOperation ());
    // Calling the listeners directly skips JFrame's own close handling, so EXIT_ON_CLOSE is
    // checked above but never ends the test JVM.
    for (WindowListener listener : frame.getWindowListeners ()) listener.windowClosing (new WindowEvent (frame,WindowEvent.WINDOW_CLOSING));
    // Closing must reach _onExit, which pauses the simulation.
    assertFalse (model._simulation.isPlaying ());
  }

  @Test public void appletCallsStopResetAndInitialize () throws Exception {
    startInFrame ();
    click ("Both");
    click ("Play");
    applet.stop ();
    assertTrue (model._simulation.isPaused ());
    model.time = 3;
    model.k = 50;
    // Initializing flattens the chains but keeps time and the changed k; reset further down
    // restores both.
    applet._initialize ();
    assertEquals (3,model.time,0);
    assertEquals (50,model.k,0);
    assertFlatAtRest ();
    click ("Green");
    applet._reset ();
    assertEquals (0,model.time,0);
    assertEquals (100,model.k,0);
    assertFlatAtRest ();
  }

  @Test public void viewAndModelStayInStep () throws Exception {
    startInFrame ();
    EjsControl view = model._view;
    model.time = 3;
    // The arrays stay at 21 elements; only the new n must reach the control on update.
    model.n = 7;
    model._view.update ();
    assertEquals ("Time = 3.00",find (applet,JTextField.class).get (0).getText ());
    assertEquals (7,view.getInt ("n"));
    for (String name : new String[] {"mass","x","y","vx","vy","mass1","x1","y1","vx1","vy1"})
      assertSame (MelraTro.class.getDeclaredField (name).get (model),view.getValue (name).getObject ());
    // Play was never clicked, so the paused flag is true.
    assertEquals (Boolean.TRUE,view.getValue ("_isPaused").getObject ());
    view.setValue ("k",7.0);
    model._view.read ("k");
    assertEquals (7,model.k,0);
  }

  @Test public void readCopiesOnlyTheLeadingElementsBothArraysHold () throws Exception {
    startInFrame ();
    model._view.setValue ("y",new double[] {5,6});
    model._view.read ("y");
    // A 2-element array fills only y[0] and y[1]; y[2] keeps its 0.
    assertArrayEquals (new double[] {5,6,0},java.util.Arrays.copyOf (model.y,3),0);
    model._view.setValue ("vy1",new double[30]);
    // getValue wraps the stored array itself, so filling it changes what read copies.
    java.util.Arrays.fill ((double[]) model._view.getValue ("vy1").getObject (),2);
    model._view.read ("vy1");
    // A longer array leaves the model's length at 21 and copies its first 21 values, ending with
    // vy1[20] = 2.
    assertEquals (21,model.vy1.length);
    assertEquals (2,model.vy1[20],0);
  }

  @Test public void fundamentalModesKeepTheirPeriodsAndEnds () throws Exception {
    startInFrame ();
    click ("Both");
    double end = model.y[20];
    // A fixed-end chain's fundamental has omega = 2*sqrt(k/m)*sin(pi/40): about 1.57 per second
    // for mass 1 (period 4 s) and 0.785 for mass 4 (period 8 s); 50 steps of 0.04 make 2 s.
    for (int i=0; i<50; i++) model.step (); // half the green period, a quarter of the blue one
    assertEquals (-1,model.y[10],0.02);
    assertEquals (0,model.y1[10],0.03);
    // The last bead holds sin(pi), a tiny non-zero double; move never touches index n-1, so it
    // stays bit for bit.
    assertEquals (end,model.y[20],0);
    assertEquals (end,model.y1[20],0);
    // Index 0 starts at sin(0) = 0 with x = 0, and move never touches it.
    assertEquals (0,model.y[0]+model.y1[0]+model.x[0]+model.x1[0],0);
    // 20*dx = 20*0.5 is exactly 10.
    assertEquals (10,model.x1[20],0);
  }
}
