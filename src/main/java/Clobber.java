/*
 * Demo run on a board read from the file named by the first argument: prints the board and every
 * legal white move, then applies four fixed moves and prints the board after each one.
 */
import java.util.ArrayList;

public class Clobber
{
    public static void main(String[] args)
    {
        ClobberBoard cb = new ClobberBoard(args[0]);
        System.out.println(cb);
        ArrayList<Amove> moves = cb.legalMoves('w');
        for (Amove m : moves)
        {
            System.out.println(m);
        }
        // makeMove rejects a move that is not a capture for the piece on its start cell: it prints
        // to stderr and leaves the board unchanged, so the next print can repeat the last board.
        cb.makeMove(new Amove(0, 0, 0, 1));
        System.out.println(cb);
        cb.makeMove(new Amove(7, 2, 6, 2));
        System.out.println(cb);
        cb.makeMove(new Amove(3, 0, 4, 0));
        System.out.println(cb);
        cb.makeMove(new Amove(3, 0, 4, 0));
        System.out.println(cb);
    }
}
