/*
 * Console setup for a game between a person and the machine. It asks in turn for the width, the
 * height, the machine's color and its time budget in milliseconds, repeating each prompt until the
 * answer passes its check. It then runs the inherited doclobber on an unshuffled board.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Clobber5 extends Clobber4
{
    public static void main(String[] args)
    {
        Clobber5 c5 = new Clobber5();
        System.out.println("This will take a series of inputs before beginning to play clobber");
        System.out.println("In the end the board will be a regular grid of black and white, with white in upper left");
        // Every starting value fails its check, so input that does not parse leaves the value
        // invalid and the prompt repeats.
        int x = 0, y = 0, t = -1777;
        char c = 'x';
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        boolean ok = false;
        do 
        {
            System.out.println("Enter the number of spaces across (this should be an odd number)");
            try
            {
                // Non-numeric input throws and is ignored, and only a positive value passes; with
                // an odd width the generated board is a checkerboard.
                x = Integer.parseInt(br.readLine());
            }
            catch (Exception ex){}
            if (x > 0)
            {
                ok = true;
            }
            else
                System.out.println("Please try again");
        }  while (! ok);
        ok = false;
        while (! ok)
        {
            System.out.println("Enter the number of spaces down");
            try
            {
                y = Integer.parseInt(br.readLine());
            }
            catch (Exception ex){}
            if (y > 0)
            {
                ok = true;
            }
            else
                System.out.println("Please try again");
        }
        ok = false;
        System.out.println("White moves first, what color should the machine play?");
        while (! ok)
        {
            System.out.println("Enter w or b");
            try
            {
                // An empty line makes charAt throw and is ignored; only the first character
                // counts, so "white" is taken as w.
                c = br.readLine().charAt(0);
            }
            catch (Exception ex){}
            if (c == 'w' || c == 'b')
            {
                ok = true;
            }
            else
                System.out.println("You entered a char that was neither 'w' nor 'b',"
                        + " please try again");
        }
        ok = false;
        while (! ok)
        {
            System.out.println("How many milliseconds may the machine take to figure out its move");
            try
            {
                t = Integer.parseInt(br.readLine());
            }
            catch (Exception ex){}
            if (t > 0)
            {
                ok = true;
            }
            else
                System.out.println("Please try again");
        }
        // The machine plays c, and each search is limited by t through doclobber's rule that
        // scales elapsed time by the move count.
        c5.doclobber(new ClobberBoard(x,y,false),c,t);
    }
}
