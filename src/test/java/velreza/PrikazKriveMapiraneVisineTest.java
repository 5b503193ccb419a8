/*
 * Drives the panel as a user would and reads the result from pixels. Mouse events are dispatched
 * on the event thread at offsets from the centre of a 600 x 420 panel. The panel is then painted
 * into an image, where marker colours and text rows show where the points ended up. Each test gets
 * a fresh panel and waits for its resize event before drawing.
 */
package velreza;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Povlacenje tacaka misem kroz panel i njegov sopstveni Mis, i crtanje u sliku.
 * Panel je 600 x 420: podrazumevano A=(0,-105), B=(200,0), C=(-200,0), D=(-10,15).
 */
public class PrikazKriveMapiraneVisineTest {

    private PrikazKriveMapiraneVisine panel;

    @Before
    public void napravi() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            panel=new PrikazKriveMapiraneVisine();
            panel.setSize(600,420);
        });
        //dogadjaj promene velicine ceka u redu dogadjaja
        SwingUtilities.invokeAndWait(() -> {});
    }

    /**
     * Uses an RGB image the size of the panel, so a panel with zero width or height makes the
     * BufferedImage constructor throw.
     */
    static BufferedImage slika(PrikazKriveMapiraneVisine panel) throws Exception {
        BufferedImage slika=new BufferedImage(panel.getWidth(),panel.getHeight(),BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g=slika.createGraphics();
            //tekst bez omeksavanja, pa su mu pikseli ili beli ili pozadina
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            panel.paint(g);
            g.dispose();
        });
        return slika;
    }

    static int boja(BufferedImage slika,int x,int y) {
        // The mask drops the alpha byte so the result compares with Color values masked the same
        // way; for (0,-105) on 600 x 420 this reads pixel (300,105).
        return slika.getRGB(slika.getWidth()/2+x,slika.getHeight()/2+y)&0xffffff;
    }

    //tacka unutar oznake, ali van osa i stranica kroz samu tacku
    static boolean oznaka(BufferedImage slika,int x,int y) {
        // For A at (0,-105) this reads pixel (303,102) and expects pure blue.
        return boja(slika,x+3,y-3)==(Color.blue.getRGB()&0xffffff);
    }

    private void misem(int id,int x,int y) {
        // Adds 300 and 210, half of 600 x 420, so events land correctly only while the panel has
        // the size set in napravi.
        panel.dispatchEvent(new MouseEvent(panel,id,0,MouseEvent.BUTTON1_DOWN_MASK,
                300+x,210+y,1,false,MouseEvent.BUTTON1));
    }

    private void vuci(int odX,int odY,int doX,int doY) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            misem(MouseEvent.MOUSE_PRESSED,odX,odY);
            // A midway drag comes before the final one, so the point moves in two steps, and the
            // release ends the drag.
            misem(MouseEvent.MOUSE_DRAGGED,(odX+doX)/2,(odY+doY)/2);
            misem(MouseEvent.MOUSE_DRAGGED,doX,doY);
            misem(MouseEvent.MOUSE_RELEASED,doX,doY);
        });
    }

    /**
     * Compares rows from odY up to but not including doY across the full width and stops at the
     * first different pixel.
     */
    private boolean isto(BufferedImage a,BufferedImage b,int odY,int doY) {
        for (int y=odY;y<doY;y++)
            for (int x=0;x<a.getWidth();x++)
                if (a.getRGB(x,y)!=b.getRGB(x,y)) return false;
        return true;
    }

    //beli pikseli reda isti su kao u samom tekstu, nacrtanom istim fontom
    private boolean red(BufferedImage slika,String tekst,int osnova) {
        BufferedImage red=new BufferedImage(slika.getWidth(),slika.getHeight(),BufferedImage.TYPE_INT_RGB);
        Graphics2D g=red.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(panel.getFont());
        g.drawString(tekst,3,slika.getHeight()-164+osnova);
        g.dispose();
        // The text baseline sits 164 above the bottom plus osnova, at 288 for a height of 420 and
        // osnova 32. Rows from 14 above to 4 below it are compared by whether each pixel is opaque
        // white (-1).
        for (int y=slika.getHeight()-164+osnova-14;y<slika.getHeight()-164+osnova+5;y++)
            for (int x=0;x<slika.getWidth();x++)
                if ((slika.getRGB(x,y)==-1)!=(red.getRGB(x,y)==-1)) return false;
        return true;
    }

    @Test
    public void povlacenjeTemenaMenjaTrougao() throws Exception {
        assertTrue(oznaka(slika(panel),0,-105));
        // The press is 2 right and 2 down from A, close enough to its marker that A is picked and
        // moved to (-60,-150).
        vuci(2,-103,-60,-150);
        BufferedImage slika=slika(panel);
        assertTrue(oznaka(slika,-60,-150));
        assertFalse(oznaka(slika,0,-105));
        //sredina nove stranice AB
        assertEquals(Color.green.getRGB()&0xffffff,boja(slika,70,-75));
        //svaki ugao uz svoje teme
        assertTrue(red(slika,"Angles at points A=103.04° , B=29.98° , C=46.97°",32));
    }

    @Test
    public void povlacenjeTackeDMenjaNjenePodatke() throws Exception {
        BufferedImage pre=slika(panel);
        vuci(-10,15,50,60);
        BufferedImage posle=slika(panel);
        assertTrue(oznaka(posle,50,60));
        assertFalse(oznaka(posle,-10,15));
        //redovi D, Ra, ra i vrednosti u dnu okvira
        assertFalse(isto(pre,posle,420-164+90,420));
    }

    @Test
    public void povlacenjeVanOznakaNistaNePomera() throws Exception {
        BufferedImage pre=slika(panel);
        // (150,-150) is far from every marker, so nothing is picked and the whole image stays the
        // same.
        vuci(150,-150,0,0);
        assertTrue(isto(pre,slika(panel),0,420));
    }

    @Test
    public void promenaVelicineVracaPodrazumevaneTacke() throws Exception {
        vuci(2,-103,-60,-150);
        vuci(-10,15,50,60);
        // The new size resets the points: markers move to (0,-120) and (±220,0), that is -480/4
        // and 660/3, D returns to (-10,15), and the dragged positions are gone.
        SwingUtilities.invokeAndWait(() -> panel.setSize(660,480));
        SwingUtilities.invokeAndWait(() -> {});
        BufferedImage slika=slika(panel);
        assertTrue(oznaka(slika,0,-120));
        assertTrue(oznaka(slika,220,0));
        assertTrue(oznaka(slika,-220,0));
        assertTrue(oznaka(slika,-10,15));
        assertFalse(oznaka(slika,-60,-150));
    }

    private int osenceno(BufferedImage slika) {
        int brojac=0;
        for (int y=0;y<slika.getHeight();y++)
            for (int x=0;x<slika.getWidth();x++) {
                Color c=new Color(slika.getRGB(x,y));
                // Counts pixels whose only nonzero channel is red; colours from getRGB are opaque.
                if (c.getRed()>0 && c.getGreen()==0 && c.getBlue()==0) brojac++;
            }
        return brojac;
    }

    @Test
    public void uspravnaStranicaDajeIstuKrivu() throws Exception {
        //A iznad B, pa je stranica AB uspravna; zatim A za jedan piksel u stranu
        vuci(0,-105,200,-105);
        int uspravna=osenceno(slika(panel));
        // A is now at (200,-105) and moves one pixel right to (201,-105).
        vuci(200,-105,201,-105);
        int kosa=osenceno(slika(panel));
        // The two red-only counts may differ by up to 1000 pixels, so a vertical side must give
        // nearly the same curve as a barely slanted one.
        assertEquals(kosa,uspravna,1000);
    }

}
