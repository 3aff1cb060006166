// Stand-in for the framework's Model: what a simulation asks of the model it runs.
package org.opensourcephysics.ejs;

public abstract class Model {
  public abstract Simulation getSimulation ();
  public abstract View getView ();
  public abstract void reset ();
  public abstract void step ();
}
