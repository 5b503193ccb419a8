/*
 * Shades every pixel of the panel by a curve function of a triangle whose three vertices, plus a
 * fourth point D, come from the Mis object. Each paint first reads the vertices and derives each
 * side's line coefficients and normalising factors into fields. The private curve function then
 * reads those fields for every pixel, so it is only valid after that setup step. A first pass over
 * all pixels finds the maximum value and a second pass colours the pixels where the value is
 * non-negative. Axes, the triangle, the points and a text box with the triangle's measurements and
 * D's values are drawn on top.
 */
package velreza;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;

/**
 * Klasa koja generise sliku pravaca Mapirane visine u reprezentaciji slike.
 *
 */
public class PrikazKriveMapiraneVisine extends javax.swing.JPanel {

    /**
     * Base colour of the shading; every pixel's red, green and blue scale from this colour's
     * components.
     */
    private Color top = Color.red;

   /**
    * Registered in the constructor as mouse and motion listener, and read on every paint for the
    * four point positions.
    */
   private Mis mis=new Mis();

    /**
     * Vertex copies taken from mis at the start of each paint; funkcijaKrive reads them, so they
     * must be set before it runs.
     */
    private int x1,x2,x3;
    private int y1,y2,y3;

    private double fact1,fact2,fact3;

    private double a1,a2,a3,c1,c2,c3,b1,b2,b3;

	public PrikazKriveMapiraneVisine() {
		initComponents();
        addMouseListener(mis);
        addMouseMotionListener(mis);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {

               // On each resize the points are reset relative to the centred origin, with y
               // pointing down. The first vertex goes a quarter of the height above the centre,
               // the others a third of the width to the right and left, and D goes to (-10,15).
               mis.setX1(0);
               mis.setY1(-e.getComponent().getHeight()/4);

               mis.setX2(e.getComponent().getWidth()/3);
               mis.setY2(0);

               mis.setX3(-e.getComponent().getWidth()/3);
               mis.setY3(0);

               mis.setX4(-10);
               mis.setY4(15);

            }
        });
     }

    public void paint(Graphics g) {
        super.paint(g);

        Graphics2D g2d=(Graphics2D)g;
        {
            //detaljna kontrola prikaza lika
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
        }
        //promenjen pocetak koordinatnog sistema
        g2d.translate(getWidth()/2,getHeight()/2);

        //Racunamo koeficijente pravih koje prolaze kroz stranice trougla
        x1=mis.getX1();
        x2=mis.getX2();
        x3=mis.getX3();
        y1=mis.getY1();
        y2=mis.getY2();
        y3=mis.getY3();

        // A non-vertical side gets its slope with b=-1. For example (0,0) and (4,2) give a=0.5. A
        // vertical side becomes -x + c = 0.
        if (x1!=x2) { a1=(y1-y2)/(1.0*(x1-x2));        b1=-1;}
        else	    { b1=0; a1=-1;     }
        if (x2!=x3) { a2=(y2-y3)/(1.0*(x2-x3));        b2=-1;}
        else	    { b2=0; a2=-1;          }
        if (x3!=x1) { a3=(y3-y1)/(1.0*(x3-x1));        b3=-1;}
        else	    { b3=0; a3=-1;}

        // c puts the line through the first endpoint. For (0,0) and (4,2) this gives c=0, and
        // fact=1/sqrt(1.25), so (0,5) lies 5/1.118≈4.47 from that side.
        c1=-b1*y1-a1*x1;
        c2=-b2*y2-a2*x2;
        c3=-b3*y3-a3*x3;

        // The distance below is |a*x + b*y + c| scaled by this factor, 1/sqrt(a^2+b^2), for
        // both forms.
        fact1=1/Math.sqrt(a1*a1+b1*b1);
        fact2=1/Math.sqrt(a2*a2+b2*b2);
        fact3=1/Math.sqrt(a3*a3+b3*b3);

        //Duzine stranica trougla
        double lengthP=java.lang.Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
        double lengthQ=java.lang.Math.sqrt((x2-x3)*(x2-x3)+(y2-y3)*(y2-y3));
        double lengthR=java.lang.Math.sqrt((x3-x1)*(x3-x1)+(y3-y1)*(y3-y1));

        //Uglovi izmedju stranica trougla
        double angleB=java.lang.Math.acos((lengthP*lengthP+
                                      lengthQ*lengthQ-lengthR*lengthR)/
                                      (2*lengthP*lengthQ));
        // angleB is the angle at (x2,y2), where sides P and Q meet; angleA is the angle at
        // (x1,y1), between P and R. Both come from the law of cosines; the third angle follows
        // from the sum of pi.
        double angleA=java.lang.Math.acos((lengthP*lengthP-
                                      lengthQ*lengthQ+lengthR*lengthR)/
                                      (2*lengthP*lengthR));
        // Uses pi minus the two other angles.
        double angleC=java.lang.Math.PI-angleB-angleA;

        double maxValue=0;

        // Each channel runs from 1/1280 to 1/1280+1/320 of the component, which is 5/1280 of it.
        // For red 255 that is 0.199..0.996, so the float Color arguments stay below 1 when
        // factorBoje is in 0..1.
        float bottomR=top.getRed()*0.00078125f;
        float bottomG=top.getGreen()*0.00078125f;
        float bottomB=top.getBlue()*0.00078125f;
        float factorR=top.getRed()*0.003125f;
        float factorG=top.getGreen()*0.003125f;
        float factorB=top.getBlue()*0.003125f;

        float factorBoje=0;
        int brojac=0;

        maxValue=0;
        // The first pass only finds the largest value, because the second pass needs it to
        // normalise the shades.
        for(int y=-getHeight()/2;y<getHeight()/2;y++)
         for(int x=-getWidth()/2;x<getWidth()/2;x++)
         {
       	    double vrednost=funkcijaKrive(x,y);
       	    maxValue=java.lang.Math.max(vrednost,maxValue);
         }

        for(int y=-getHeight()/2;y<getHeight()/2;y++)
         for(int x=-getWidth()/2;x<getWidth()/2;x++)
         {
       	    double vrednost=funkcijaKrive(x,y);
       	    if (vrednost>=0){
                // Gives 0 at the curve's boundary and 1 at the maximum. brojac counts the shaded
                // pixels as an area measure.
                factorBoje=(float)(vrednost/maxValue);
       	        g2d.setColor(
       	    		new Color(factorBoje*factorR+bottomR,
			   	                  factorBoje*factorG+bottomG,
			   	                  factorBoje*factorB+bottomB));
      		    g2d.fillRect(x,y,1,1);
      		    brojac++;
       	    }
        }

        g2d.setColor(Color.blue);
        g2d.drawLine(-getWidth()/2,0,getWidth()/2,0);
        g2d.drawLine(0,-getHeight()/2,0,getHeight()/2);

        Stroke debljina=g2d.getStroke();
        g2d.setStroke(new BasicStroke(3));
        g2d.setColor(Color.green);
        g2d.drawLine(x1,y1,x2,y2);
        g2d.drawLine(x2,y2,x3,y3);
        g2d.drawLine(x3,y3,x1,y1);
        g2d.setStroke(debljina);

        g2d.setColor(Color.blue);
        g2d.fillOval(x1-6,y1-6,12,12);
        g2d.fillOval(x2-6,y2-6,12,12);
        g2d.fillOval(x3-6,y3-6,12,12);
        g2d.fillOval(mis.getX4()-6,mis.getY4()-6,12,12);

        // Moves the origin from the centre to the left edge, 164 pixels above the bottom, so the
        // 300x164 box sits in the bottom-left corner. The text baselines are spaced 18 apart.
        g2d.translate(-getWidth()/2,getHeight()/2-164);

        g2d.setColor(new Color(30,30,30,128));
        g2d.fillRect(0,0,300,164);

        g2d.setColor(Color.white);

        // Shoelace area. odnos compares the shaded pixel count with it, so it is 0 when they
        // match.
        double povrsinaT = Math.abs(x1*(y2-y3)+x2*(y3-y1)+x3*(y1-y2))/2.0;
        double povrsinaK=brojac;
        double odnos=povrsinaK/povrsinaT-1;

        DecimalFormat df = new DecimalFormat("0.##");
        g2d.drawString("Points position A=["+(x1)+","+(-y1)+
        		"],B=["+(x2)+","+(-y2)+
        		"],C=["+(x3)+","+(-y3)+"]",3,14);
        g2d.drawString("Angles at points A="+df.format(Math.toDegrees(angleA))+
        		"° , B="+df.format(Math.toDegrees(angleB))+
        		"° , C="+df.format(Math.toDegrees(angleC))+"°",3,32);
        g2d.drawString("Length of sides a="+df.format(lengthP)+" , b="+
        		df.format(lengthQ)+" , c="+df.format(lengthR),3,50);

        g2d.drawString("Area of triangle Pt="+povrsinaT+
                " , of curve Pc="+povrsinaK,3,68);
        g2d.drawString("Epsilon=Pc/Pt-1="+df.format(odnos),3,86);

        int x=mis.getX4();
        int y=mis.getY4();

        g2d.drawString("D=["+x+","+(-y)+"]",3,104);

        // Distances from D to the three side lines, using the same formula as funkcijaKrive.
        double Dp=java.lang.Math.abs(a1*x+b1*y+c1)*fact1;
        double Dq=java.lang.Math.abs(a2*x+b2*y+c2)*fact2;
        double Dr=java.lang.Math.abs(a3*x+b3*y+c3)*fact3;

        g2d.drawString("Ra="+df.format(Dp) +
        		", Rb="+df.format(Dq)+
        		", Rc="+df.format(Dr),3,122);


        double Rq=java.lang.Math.sqrt((x-x1)*(x-x1)+(y-y1)*(y-y1));
        double Rp=java.lang.Math.sqrt((x-x2)*(x-x2)+(y-y2)*(y-y2));
        double Rr=java.lang.Math.sqrt((x-x3)*(x-x3)+(y-y3)*(y-y3));

        g2d.drawString("ra="+df.format(Rp) +
        		", rb="+df.format(Rq)+
        		", rc="+df.format(Rr),3,140);


        // The same combination that funkcijaKrive returns, evaluated at D.
        double vrednost=(Rq+Rp+Rr)-2*(Dp+Dq+Dr);

        g2d.drawString("Ra+Rb+Rc-2(ra+rb+rc)="+df.format(vrednost),3,158);

    }

    /**
     * Sum of the distances to the three vertices minus twice the sum of the perpendicular
     * distances to the three side lines. Pixels with a result of zero or more are shaded.
     */
    private double funkcijaKrive(int x,int y) {
        double Dp=java.lang.Math.abs(a1*x+b1*y+c1)*fact1;
        double Dq=java.lang.Math.abs(a2*x+b2*y+c2)*fact2;
        double Dr=java.lang.Math.abs(a3*x+b3*y+c3)*fact3;


        double Rq=java.lang.Math.sqrt((x-x1)*(x-x1)+(y-y1)*(y-y1));
        double Rp=java.lang.Math.sqrt((x-x2)*(x-x2)+(y-y2)*(y-y2));
        double Rr=java.lang.Math.sqrt((x-x3)*(x-x3)+(y-y3)*(y-y3));

        return Rq+Rp+Rr-2*(Dp+Dq+Dr);

    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The panel has no child components. The layout only sets a preferred size of 595x418 that
        // can grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 595, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 418, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

}
