/*
 * Plays a game of random moves on a board read from the file named by the first argument. White
 * and black alternate, each turn taking a uniformly chosen legal move. The first side left with no
 * legal move loses, which ends the loop and prints the final board.
 */
import java.util.ArrayList;
import java.util.Random;

public class Clobber2
{
    public static void main(String[] args)
    {
        ClobberBoard cb = new ClobberBoard(args[0]);
        System.out.println(cb);
        char[] colors = { 'w', 'b' };
        boolean playing = true;
        Random r = new Random();
        while (playing)
        {
            // Testing playing in the loop condition keeps black from moving in the same round
            // after white has lost.
            for (int i = 0; i < colors.length && playing; i++)
            {
                ArrayList<Amove> moves = cb.legalMoves(colors[i]);
                if (moves.size() == 0)
                {
                    playing = false;
                    System.out.println(colors[i] + " lost");
                    System.out.println(cb);
                }
                else
                {
                    Amove move = moves.get(r.nextInt(moves.size()));
                    cb.makeMove(move);
                    System.out.println(colors[i] + "  " + move);
                }
            }
        }
    }
}
