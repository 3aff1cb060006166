package melraTro;

import java.awt.Frame;
import java.net.URL;

import org.opensourcephysics.ejs.View;
import org.opensourcephysics.ejs.control.EjsControl;

/**
 * Links the model's fields to view elements by name. update() pushes model values out and
 * read(String) copies one named value back.
 */
class MelraTroView extends EjsControl implements View {
  private MelraTroSimulation _simulation = null;
  private MelraTro _model = null;

  /**
   * The constructor builds the controller for a view
   */
  public MelraTroView (MelraTroSimulation simulation,String _mainWindow,Frame _frame) {
    super (simulation,_mainWindow,_frame);
    _simulation = simulation;
    _model = (MelraTro) simulation.getModel();
    addTarget ("_simulation",_simulation);
    addTarget ("_model",_model);
    // Order matters: the model is reset and defaults are loaded before the elements exist.
    _model.reset(); // Initialize the model
    initialize(); // Load default values
    setUpdateSimulation(false); // Prevent updating simulation after each reading
    // Add a base for locating external files
    try {
      // If jnlp.codebase is unset or not a valid URL, the exception is ignored and the codebase
      // stays as it was.
      setUserCodebase (new URL (System.getProperty("jnlp.codebase")));
    } catch (Exception _ex) {}
    createControl(); // Creates the control
    // Runs while simulation updates are still off, so filling the new elements does not feed back
    // into the model.
    update(); // Update view to the values in the model
    setUpdateSimulation(true); // Reestablish automatic simulation update
    // Each name here must match a key used in update() and read(String). A name without a read
    // branch changes nothing in the model.
    addListener ("time","apply(\"time\")");
    addListener ("dt","apply(\"dt\")");
    addListener ("length","apply(\"length\")");
    addListener ("n","apply(\"n\")");
    addListener ("dx","apply(\"dx\")");
    addListener ("k","apply(\"k\")");
    addListener ("sizex","apply(\"sizex\")");
    addListener ("mass","apply(\"mass\")");
    addListener ("x","apply(\"x\")");
    addListener ("y","apply(\"y\")");
    addListener ("vx","apply(\"vx\")");
    addListener ("vy","apply(\"vy\")");
    addListener ("mass1","apply(\"mass1\")");
    addListener ("x1","apply(\"x1\")");
    addListener ("y1","apply(\"y1\")");
    addListener ("vx1","apply(\"vx1\")");
    addListener ("vy1","apply(\"vy1\")");
  }

  /**
   * Does nothing; values are only copied back per variable through read(String).
   */
  public void read (){}

  /**
   * This method reads information from the view to the model
   */
  public void read(String _variable) {
    if (("time").equals(_variable)) { // time
      _model.time = getDouble("time");
    }
    if (("dt").equals(_variable)) { // dt
      _model.dt = getDouble("dt");
    }
    if (("length").equals(_variable)) { // length
      _model.length = getDouble("length");
    }
    if (("n").equals(_variable)) { // n
      // Changing n resizes none of the arrays below.
      _model.n = getInt("n");
    }
    if (("dx").equals(_variable)) { // dx
      _model.dx = getDouble("dx");
    }
    if (("k").equals(_variable)) { // k
      _model.k = getDouble("k");
    }
    if (("sizex").equals(_variable)) { // sizex
      _model.sizex = getDouble("sizex");
    }
    if (("mass").equals(_variable)) { // mass
      // Example: if the model's mass has 10 elements and the view sends 12, only the first 10 are
      // copied. If it sends 4, elements 4 to 9 keep their old values.
      double [] _mass = (double[]) getValue("mass").getObject();
      int _n = _mass.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.mass.length)
        _n = _model.mass.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.mass[_i] = _mass[_i];
    }
    if (("x").equals(_variable)) { // x
      double [] _x = (double[]) getValue("x").getObject();
      int _n = _x.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.x.length)
        _n = _model.x.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.x[_i] = _x[_i];
    }
    if (("y").equals(_variable)) { // y
      double [] _y = (double[]) getValue("y").getObject();
      int _n = _y.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.y.length)
        _n = _model.y.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.y[_i] = _y[_i];
    }
    if (("vx").equals(_variable)) { // vx
      double [] _vx = (double[]) getValue("vx").getObject();
      int _n = _vx.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.vx.length)
        _n = _model.vx.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.vx[_i] = _vx[_i];
    }
    if (("vy").equals(_variable)) { // vy
      double [] _vy = (double[]) getValue("vy").getObject();
      int _n = _vy.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.vy.length)
        _n = _model.vy.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.vy[_i] = _vy[_i];
    }
    if (("mass1").equals(_variable)) { // mass1
      double [] _mass1 = (double[]) getValue("mass1").getObject();
      int _n = _mass1.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.mass1.length)
        _n = _model.mass1.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.mass1[_i] = _mass1[_i];
    }
    if (("x1").equals(_variable)) { // x1
      double [] _x1 = (double[]) getValue("x1").getObject();
      int _n = _x1.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.x1.length)
        _n = _model.x1.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.x1[_i] = _x1[_i];
    }
    if (("y1").equals(_variable)) { // y1
      double [] _y1 = (double[]) getValue("y1").getObject();
      int _n = _y1.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.y1.length)
        _n = _model.y1.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.y1[_i] = _y1[_i];
    }
    if (("vx1").equals(_variable)) { // vx1
      double [] _vx1 = (double[]) getValue("vx1").getObject();
      int _n = _vx1.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.vx1.length)
        _n = _model.vx1.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.vx1[_i] = _vx1[_i];
    }
    if (("vy1").equals(_variable)) { // vy1
      double [] _vy1 = (double[]) getValue("vy1").getObject();
      int _n = _vy1.length; // length of input array
      // if length of new value is less than the container array,
      // then only the first elements of the container are replaced
      if (_n>_model.vy1.length)
        _n = _model.vy1.length; // truncates the new value array if necessary
      for (int _i=0;_i<_n;_i++)
        _model.vy1[_i] = _vy1[_i];
    }
  }

  /**
   * This method updates the view from the model variables
   */
  public void update() {
    // These two flags drive the enabled state of the Play and Pause buttons.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    setValue("time",_model.time);
    setValue("dt",_model.dt);
    setValue("length",_model.length);
    setValue("n",_model.n);
    setValue("dx",_model.dx);
    setValue("k",_model.k);
    setValue("sizex",_model.sizex);
    setValue("mass",_model.mass);
    setValue("x",_model.x);
    setValue("y",_model.y);
    setValue("vx",_model.vx);
    setValue("vy",_model.vy);
    setValue("mass1",_model.mass1);
    setValue("x1",_model.x1);
    setValue("y1",_model.y1);
    setValue("vx1",_model.vx1);
    setValue("vy1",_model.vy1);
    super.update(); // Member objects and listeners are updated here
  }

  /**
   * Creates the elements of the view
   */
  private void createControl() {
    // Created invisible and never given a parent, so nothing from the main window is placed in it.
    addNamed ("org.opensourcephysics.ejs.control.swing.ControlFrame","_TOP_SECRET_")
      .setProperty ("waitForReset","true")
      .setProperty ("visible","false")
      .setProperty ("background","green")
      .setProperty ("size","100,100");

    // The name must equal the one the applet captures and the simulation lists. Closing it runs
    // the model's exit handler.
    addNamed ("org.opensourcephysics.ejs.control.swing.ControlFrame","mainFrame")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("exit","true")
      .setProperty ("onExit","_model._onExit()")
      .setProperty ("waitForReset","true")
      .setProperty ("title",_simulation.translateString("View.mainFrame.title","Main Window"))
      .setProperty ("layout","border")
      .setProperty ("visible","true")
      .setProperty ("location","\"0,242\"")
      .setProperty ("size",_simulation.translateString("View.mainFrame.size","372,300"));

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlPanel","panel")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("position","west")
      .setProperty ("parent","mainFrame")
      .setProperty ("layout","border");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlPanel","panelButtons")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("position","north")
      .setProperty ("parent","panel")
      .setProperty ("layout","grid:0,1,0,0");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","Play")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelButtons")
      .setProperty ("text",_simulation.translateString("View.Play.text","Play"))
      .setProperty ("enabled","_isPaused")
      .setProperty ("action","_model._method_for_Play_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","Pause")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelButtons")
      .setProperty ("text",_simulation.translateString("View.Pause.text","Pause"))
      .setProperty ("enabled","_isPlaying")
      .setProperty ("action","_model._method_for_Pause_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","Reset")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelButtons")
      .setProperty ("text",_simulation.translateString("View.Reset.text","Reset"))
      .setProperty ("action","_model._method_for_Reset_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlPanel","panelSouth")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("position","south")
      .setProperty ("parent","panel")
      .setProperty ("layout","grid:0,1,0,0");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","green")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("position","center")
      .setProperty ("parent","panelSouth")
      .setProperty ("text",_simulation.translateString("View.green.text","Green"))
      .setProperty ("action","_model._method_for_green_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","Both")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelSouth")
      .setProperty ("text",_simulation.translateString("View.Both.text","Both"))
      .setProperty ("action","_model._method_for_Both_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlButton","Blue")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelSouth")
      .setProperty ("text",_simulation.translateString("View.Blue.text","Blue"))
      .setProperty ("action","_model._method_for_Blue_action()");

    addNamed ("org.opensourcephysics.ejs.control.swing.ControlNumberField","fieldTime")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","panelSouth")
      .setProperty ("variable","time")
      .setProperty ("format",_simulation.translateString("View.fieldTime.format","Time = 0.00"))
      .setProperty ("editable","false");

    // Autoscale is off, so the vertical range is fixed at -2 to 2. The horizontal range is tied to
    // the model variable length.
    addNamed ("org.opensourcephysics.ejs.control.swing.ControlDrawingPanel","drawingPanel")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("position","center")
      .setProperty ("parent","mainFrame")
      .setProperty ("autoscaleX","false")
      .setProperty ("autoscaleY","false")
      .setProperty ("minimumX","0.0")
      .setProperty ("maximumX","length")
      .setProperty ("minimumY","-2.0")
      .setProperty ("maximumY","2.0");

    addNamed ("org.opensourcephysics.ejs.control.displayejs.ControlParticleSet","particleSet")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","drawingPanel")
      .setProperty ("elementnumber","n")
      .setProperty ("x","x")
      .setProperty ("y","y")
      .setProperty ("sizex","sizex")
      .setProperty ("sizey","0.03")
      .setProperty ("dragaction","_model._method_for_particleSet_dragaction()")
      .setProperty ("style","ELLIPSE")
      .setProperty ("elementposition","SOUTH")
      .setProperty ("color","0,128,0")
      .setProperty ("secondaryColor","0,128,0");

    // A second set drawn from x1 and y1 in blue, taller than the green set and anchored NORTH
    // instead of SOUTH. Its drags call a separate model method.
    addNamed ("org.opensourcephysics.ejs.control.displayejs.ControlParticleSet","ParticleSet2")
      .setProperty ("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty ("parent","drawingPanel")
      .setProperty ("elementnumber","n")
      .setProperty ("x","x1")
      .setProperty ("y","y1")
      .setProperty ("sizex","sizex")
      .setProperty ("sizey","0.08")
      .setProperty ("enabled","true")
      .setProperty ("dragaction","_model._method_for_ParticleSet2_dragaction()")
      .setProperty ("style","ELLIPSE")
      .setProperty ("elementposition","NORTH")
      .setProperty ("color","blue")
      .setProperty ("secondaryColor","blue");

  }

}
