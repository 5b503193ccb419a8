package velreza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Klasa koja pamti polozaj temena A, B, C i tacke D i pomera ih misem.
 * Koordinate se mere od centra panela.
 */
public class Mis extends MouseAdapter {

    private int x1,x2,x3,x4;
    private int y1,y2,y3,y4;

    //tacka koja se pomera: 1, 2, 3 za temena, 4 za D, 0 kada nijedna nije izabrana
    private int izabrana=0;

    public void mousePressed(MouseEvent e) {
        // Shift to coordinates measured from the panel centre, as stored; on a 600 wide panel
        // x=300 becomes 0.
        int x=e.getX()-e.getComponent().getWidth()/2;
        int y=e.getY()-e.getComponent().getHeight()/2;

        //oznake su precnika 12, a D je nacrtana poslednja pa se prva proverava
        if      (pogodak(x,y,x4,y4)) izabrana=4;
        else if (pogodak(x,y,x3,y3)) izabrana=3;
        else if (pogodak(x,y,x2,y2)) izabrana=2;
        else if (pogodak(x,y,x1,y1)) izabrana=1;
        else                         izabrana=0;
    }

    /**
     * Only a point chosen on press moves. A drag that started away from every mark changes nothing
     * and skips the repaint.
     */
    public void mouseDragged(MouseEvent e) {
        int x=e.getX()-e.getComponent().getWidth()/2;
        int y=e.getY()-e.getComponent().getHeight()/2;

        switch (izabrana) {
            case 1: x1=x; y1=y; break;
            case 2: x2=x; y2=y; break;
            case 3: x3=x; y3=y; break;
            case 4: x4=x; y4=y; break;
            default: return;
        }
        e.getComponent().repaint();
    }

    /**
     * Clearing the choice stops a later drag without a fresh press from moving the last point.
     */
    public void mouseReleased(MouseEvent e) {
        izabrana=0;
    }

    /**
     * 36 is 6 squared, the mark radius. Comparing squares avoids a square root; for example, an
     * offset of (4,4) gives 32 and is a hit.
     */
    private boolean pogodak(int x,int y,int xt,int yt) {
        return (x-xt)*(x-xt)+(y-yt)*(y-yt)<=36;
    }

    public int getX1() { return x1; }
    public int getX2() { return x2; }
    public int getX3() { return x3; }
    public int getX4() { return x4; }
    public int getY1() { return y1; }
    public int getY2() { return y2; }
    public int getY3() { return y3; }
    public int getY4() { return y4; }

    public void setX1(int x) { x1=x; }
    public void setX2(int x) { x2=x; }
    public void setX3(int x) { x3=x; }
    public void setX4(int x) { x4=x; }
    public void setY1(int y) { y1=y; }
    public void setY2(int y) { y2=y; }
    public void setY3(int y) { y3=y; }
    public void setY4(int y) { y4=y; }

}
