// Stand-in for a browser's applet viewer: runs the applet class named on the command line in a Frame.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class AppletViewer {
  public static void main (String[] _args) throws Exception {
    Class<?> appletClass = Class.forName (_args[0]);
    URL codeBase = appletClass.getProtectionDomain ().getCodeSource ().getLocation ();
    Applet applet = (Applet) appletClass.getDeclaredConstructor ().newInstance ();
    applet.setStub (new AppletStub () {
      public boolean isActive () { return true; }
      public URL getDocumentBase () { return codeBase; }
      public URL getCodeBase () { return codeBase; }
      // Every parameter is null here; the JDK appletviewer reads them from the page's applet tag.
      public String getParameter (String _name) { return null; }
      public AppletContext getAppletContext () { return null; }
      public void appletResize (int _width, int _height) {}
    });
    Frame frame = new Frame (_args[0]);
    frame.add (applet);
    frame.addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent _event) {
        applet.stop ();
        applet.destroy ();
        System.exit (0);
      }
    });
    applet.init ();
    applet.start ();
    frame.setSize (400,300);
    frame.setVisible (true);
  }
}
