/*
 * Checks end to end that starting the program shows a window with this title whose panel draws the
 * three default vertex markers. The window is then disposed, even when a check fails.
 */
package velreza;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GlavniProzorTest {

    @Test
    public void pokretanjePrikazujePodrazumevaniTrougao() throws Exception {
        GlavniProzor.main(new String[0]);
        // main only queues the window build, so two empty waits let that task and the events it
        // queues run before the frames are searched.
        SwingUtilities.invokeAndWait(() -> {});
        SwingUtilities.invokeAndWait(() -> {});
        JFrame prozor=null;
        for (Frame f:Frame.getFrames())
            if (f.isShowing() && "Prikaz krive mapirane visine".equals(f.getTitle())) prozor=(JFrame)f;
        assertNotNull(prozor);
        try {
            PrikazKriveMapiraneVisine panel=(PrikazKriveMapiraneVisine)prozor.getContentPane().getComponent(0);
            int w=panel.getWidth(),h=panel.getHeight();
            assertTrue(w>0 && h>0);
            BufferedImage slika=PrikazKriveMapiraneVisineTest.slika(panel);
            // Markers at (0,-h/4), (w/3,0) and (-w/3,0) from the centre, so the default triangle
            // follows the panel size.
            assertTrue(PrikazKriveMapiraneVisineTest.oznaka(slika,0,-h/4));
            assertTrue(PrikazKriveMapiraneVisineTest.oznaka(slika,w/3,0));
            assertTrue(PrikazKriveMapiraneVisineTest.oznaka(slika,-w/3,0));
        } finally {
            prozor.dispose();
        }
    }

}
