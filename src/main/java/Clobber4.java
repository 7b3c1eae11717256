/*
 * Plays clobber between a person and a machine that picks moves by depth-limited negamax search
 * over copies of the board. main builds the board the same way as the two-player console game and
 * gives the machine white with a 10000 ms budget. doclobber runs the turn loop, and possibleMove
 * checks entered moves against the legal list. minimaxSearch recurses with the colors swapped and
 * negates each child's score, so every level maximises for its own mover. At the leaves evalboard
 * scores a position from the move count, the number of distinct movable pieces and how clustered
 * the pieces are.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Clobber4
{
    public static void main(String[] args)
    {
        ClobberBoard cb = null;
        int w = 3, h = 2;
        boolean b = false;  //board type
        // Budget in milliseconds; the search loop compares it with elapsed time multiplied by the
        // number of legal moves.
        int minTime = 10000;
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
                    b = (args[2].toLowerCase().indexOf("t") == 0);
                }
                catch (Exception ex)
                {
                    System.err.println("Could not translate an arg into a booolean goin with false");
                }
            }
        }
        if (cb == null)
            cb = new ClobberBoard(w, h, b);
        new Clobber4().doclobber(cb, 'w', minTime);
    }
    /**
     * machineMove names the color the search plays; the other color is read from standard input.
     * Play ends when a side has no legal moves or any exception is thrown.
     */
    public void doclobber(ClobberBoard cb, char machineMove, int minTime)
    {
        // Search and move checks run on this Clobber4 instance, even when doclobber is called on a
        // subclass.
        Clobber4 c4 = new Clobber4();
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
                    ArrayList<Amove> ml = cb.legalMoves(colors[i]);
                    if (ml.size() == 0)
                    {
                        playing = false;
                        System.out.println(colors[i] + " lost\n GAME OVER\nGAME OVER");
                    }
                    else
                    {
                        Amove move = null;
                        if (colors[i] == machineMove)
                        {
                            // Depth 0 still looks one ply ahead: each move is applied and the
                            // reply position is scored by evalboard at depth -1.
                            int depth = 0;
                            // With 20 legal moves and a 10000 ms budget, a new depth starts only
                            // while less than 500 ms have passed; a pass that has already started
                            // runs to the end.
                            long startTime = System.currentTimeMillis();
                            // iterative deepening while the time budget allows
                            while ((System.currentTimeMillis() -startTime) * ml.size() < minTime)
                            {
                                move = c4.minimaxSearch(cb, colors[i], depth++, true);
                                System.out.println("Search depth=" + (depth-1) + "   score=" + move.getScore() + "     time=" + (System.currentTimeMillis() - startTime));
                                // A score of ±1000 marks a forced win or loss found by the search,
                                // and any score past ±900 stops the deepening.
                                if (move.getScore() > 900 || move.getScore() < -900)
                                    break;
                            }
                            System.out.println("Machine Moving with score " + move.getScore());
                            // move is one of the ml entries returned by minimaxSearch, so makeMove
                            // accepts it.
                            cb.makeMove(move);
                        }
                        else
                        {
                            // possibleMove also rejects moves of the wrong color, because makeMove
                            // alone accepts a legal capture by whichever color stands on the start
                            // cell.
                            while (!c4.possibleMove(ml,move) || !cb.makeMove(move))
                            {
                                System.out.println("Enter a move for " + colors[i] + " as 4 numbers: fromx fromy tox to4");
                                move = new Amove(br.readLine());
                            }
                        }
                        System.out.println(move);
                    }
                }
                catch (Exception ex)
                {
                        System.err.println(ex);
                        ex.printStackTrace();
                        playing = false;
                }
            }
        }
    }
    /**
     * Compares with Amove.same rather than by reference, since entered moves are new objects; null
     * gives false.
     */
    public boolean possibleMove(ArrayList<Amove> pos, Amove test)
    {
        if (test == null)
            return false;
        for (Amove x : pos)
        {
            if (x.same(test))
                return true;
        }
        return false;
    }
    /**
     * On the default 3 by 2 board, white's 7 moves from 3 pieces give 7 from movecount, plus 3
     * from movablePieces, plus the compactness term.
     */
    public int evalboard(ClobberBoard cb, ArrayList<Amove> pos, char color)
    {
        int s = movecount(pos); //check if there are any moves
        // The ±1000 values that movecount gives for no moves or exactly one move are returned
        // without adding the other terms.
        if (s > 999 || s < -999)
            return s;  //you have already won/lost
        else
        {
            int s1 = movablePieces(pos);
            int s2 = compactness(cb, color);
            return s + s1 + s2;
        }
    }
    /**
     * For each piece of the color, count gains every in-board cell of its 3x3 block, including the
     * piece itself, and same gains those holding that color. The result is 15*count/same in
     * integer division: a lone piece with 8 neighbours, none of them its own color, gives
     * 15*9/1=135, and tighter clusters score lower.
     */
    public int compactness(ClobberBoard b, char color)
    {
        int count = 0;
        int same = 0;
        char[][] board = b.getBoard();
        for (int by = 0; by < board.length; by++)
        {
            for (int bx = 0; bx < board[by].length; bx++)
            {
                if (board[by][bx]==color)
                {
                    //check neighbors
                    for (int y = by-1; y < by+2; y++)
                    {
                        for (int x = bx-1; x < bx+2; x++)
                        {
                            if (y<0 || y >= board.length)
                                continue;
                            if (x<0 || x >= board[y].length)
                                continue;
                            count++;
                            if (board[y][x]==color)
                                same++;
                        }
                    }
                }
            }
        }
        return 15*count/same;
    }
    /**
     * An even move count earns a 50 bonus: 6 moves score 56, while 7 moves score 7.
     */
    private int movecount(ArrayList pos)
    {
        if (pos.size() == 0) return -1000;
        if (pos.size() == 1) return 1000;
        if (pos.size() %2 == 0) return 50 + pos.size();
        return pos.size();
    }
    /**
     * Keys on start coordinates, so a piece with several captures counts once; an even number of
     * pieces adds 50, so 3 moves from 2 pieces give 52.
     */
    private int movablePieces(ArrayList<Amove> pos)
    {
        HashMap h = new HashMap();
        for (Amove a : pos)
        {
            h.put(a.getStartX() + "::" + a.getStartY(), null);
        }
        return h.size() + (h.size() % 2 == 0 ? 50 : 0);
    }
    /**
     * Scores are written onto the Amove objects that legalMoves returns, and the highest-scoring
     * one for forPlayer is returned.
     */
    public Amove minimaxSearch(ClobberBoard cb, char forPlayer, int depth, boolean maxSide)
    {
        ArrayList<Amove> ml = cb.legalMoves(forPlayer);
        // A side with no moves has lost, so a placeholder carries -1000; the caller negates it to
        // +1000.
        if (ml.size() == 0)
        {
            Amove temp = new Amove(-1,-1,-1,-1);
            temp.setScore(-1000);
            return temp;
        }
        else if (depth == -1)
        {
            // Depth -1 is a leaf. With one legal move, that move itself carries the evalboard
            // score; otherwise a (-1,-1,-1,-1) placeholder does.
            int tmpscore = evalboard(cb, ml, forPlayer);
            Amove temp = new Amove(-1,-1,-1,-1);
            if (ml.size()==1)
                temp = ml.get(0);
            temp.setScore(tmpscore);
            return temp;
        }
        else
        {
            Amove max = null;
            for (Amove m : ml)
            {
                // Trying each move on a copy leaves cb unchanged for the next sibling and for the
                // caller.
                ClobberBoard copy = cb.makeCopy();
                copy.makeMove(m);
                // Negating the opponent's best score gives this move's value for forPlayer: a
                // reply position worth -1000 to the opponent makes this move worth +1000.
                m.setScore(-1 * minimaxSearch(copy, (forPlayer == 'w' ? 'b' : 'w'), depth-1, !maxSide).getScore());
                // On equal scores the first move in legalMoves order is kept.
                if (max == null)
                    max = m;
                else if (m.getScore() > max.getScore())
                    max = m;
            }
            return max;
        }
    }
}
