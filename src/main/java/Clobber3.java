/*
 * Lets two people play clobber at the console. One argument names a board file. Otherwise a width,
 * a height and an optional flag choose a generated board, where the flag turns on shuffling; with
 * no arguments the board is 3 by 2 and unshuffled. Each turn prints the board and ends the game
 * when the side to move has no legal moves. Otherwise it reads lines until one gives a legal move
 * for that color that makeMove applies. Any exception ends play.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Clobber3
{
    public static void main(String[] args)
    {
        ClobberBoard cb = null;
        int w = 3, h = 2;
        boolean b = false;
        if (args.length == 0)
        {
            //nothing..do default
        }
        if (args.length == 1)
        {
            cb = new ClobberBoard(args[0]);
        }
        if (args.length > 1)
        {
            try
            {
            // If parsing fails partway, w may already hold the first number while h keeps its
            // default of 2.
            w = Integer.parseInt(args[0]);
            h = Integer.parseInt(args[1]);
            }
            catch (Exception ex)
            {
                System.err.println("Could not translate an arg into a board size");
            }
            if (args.length >= 3)
            {
                try 
                {
                    // Only a value starting with t or T counts: "true" and "T" give true, while
                    // "false" or "yes" give false.
                    b = (args[2].toLowerCase().indexOf("t") == 0);
                }
                catch (Exception ex)
                {
                    System.err.println("Could not translate an arg into a booolean goin with false");
                }
            }
        }
        // A board read from a file, given as the single argument, takes precedence over the size
        // arguments.
        if (cb == null)
            cb = new ClobberBoard(w, h, b);
        char[] colors = { 'w', 'b' };
        boolean playing = true;
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        while (playing)
        {
            for (int i = 0; i < colors.length && playing; i++)
            {
                System.out.println(cb);
                try 
                {
                    if (cb.legalMoves(colors[i]).size() == 0)
                    {
                        playing = false;
                        System.out.println(colors[i] + " lost");
                    }
                    else
                    {
                        Amove move = null;
                        // null fails possibleMove, so the player is prompted until a legal move
                        // of this color's pieces is entered and applied.
                        while (! new Clobber4().possibleMove(cb.legalMoves(colors[i]), move) || ! cb.makeMove(move))
                        {
                            System.out.println("Enter a move for " + colors[i]);
                            move = new Amove(br.readLine());
                        }
                        System.out.println(move);
                    }
                }
                catch (Exception ex)
                {
                    System.err.println(ex);
                    playing = false;
                }
            }
        }
    }
}
