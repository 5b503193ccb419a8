/*
 * Starts the program by building, on the Swing event thread, a window that ends the program when
 * closed and holds one PrikazKriveMapiraneVisine panel.
 */
package velreza;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Glavni prozor programa, u kome je prikaz krive mapirane visine.
 *
 */
public class GlavniProzor {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame prozor=new JFrame("Prikaz krive mapirane visine");
                prozor.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                prozor.add(new PrikazKriveMapiraneVisine());
                // pack sizes the window to fit the panel before it is shown.
                prozor.pack();
                prozor.setVisible(true);
            }
        });
    }

}
