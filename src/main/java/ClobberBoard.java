/*
 * Holds a clobber board as rows of characters, where 'w' and 'b' are pieces and makeMove leaves
 * '_' in emptied cells. A board can be read from a text file, generated as an alternating pattern
 * that may be shuffled, or deep-copied for the search. legalMoves lists captures, in which a piece
 * moves onto an orthogonally adjacent opposing piece. makeMove checks a move against that list for
 * the color on its start cell, then empties the start cell and puts the piece on the end cell.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Random;

public class ClobberBoard
{
    /**
     * Indexed [y][x]; rows read from a file may differ in length.
     */
    protected char[][] theboard;
    public ClobberBoard makeCopy()
    {   return new ClobberBoard(theboard);  }
    /**
     * Returns the live array, so writes through it change this board.
     */
    public char[][] getBoard()
    {   return theboard;   }
    /**
     * Copies every cell so moves on the copy leave the source untouched; each row keeps its
     * length.
     */
    protected ClobberBoard(char[][] cc)
    {
        theboard = new char[cc.length][];
        for (int y = 0; y < cc.length; y++)
        {
            theboard[y] = new char[cc[y].length];
            for (int x = 0; x < cc[y].length; x++)
            {
                theboard[y][x] = cc[y][x];
            }
        }
    }
    public ClobberBoard(String filename)
    {
        ArrayList<char[]> ar = new ArrayList<char[]>();
        // Each trimmed line becomes a row while ready() reports more input; a read error is
        // reported and the rows read so far are kept.
        try (BufferedReader br = new BufferedReader(new FileReader(filename)))
        {
            while (br.ready())
            {
                ar.add(br.readLine().trim().toCharArray());
            }
        }
        catch(Exception ex)
        { System.err.println("Problem reading the board");
        }
        theboard = new char[ar.size()][];
        int j = 0;
        for (char[] ca : ar)
        {
            theboard[j++] = ca;
        }
    }
    public ClobberBoard(int width, int height)
    {   this(width,height,false);
    }
    public ClobberBoard(int width, int height, boolean random)
    {
        // Cells alternate starting with b at the top left, and type flips after every cell rather
        // than per row. With width 3 this gives b w b / w b w, a checkerboard; with width 2 every
        // row is b w, giving stripes.
        theboard = new char[height][width];
        char type = 'b';
        for (int y = 0; y < theboard.length; y++)
        {
            for (int x = 0; x < theboard[y].length; x++)
            {
                theboard[y][x] = type;
                if (type == 'w')
                    type = 'b';
                else
                    type = 'w';
            }
        }
        if (random)
        {
            char[] oneD = new char[width*height];
            int t = 0;
            for (int y = 0; y < theboard.length; y++)
            {
                for (int x = 0; x < theboard[y].length; x++)
                {
                    oneD[t++] = theboard[y][x];
                }
            }
            Random r = new Random();
            // A Fisher–Yates shuffle of the flattened cells moves pieces around while keeping the
            // count of each color.
            for (t = oneD.length; t > 1; t--)
            {
                int no = r.nextInt(t);
                char temp = oneD[t-1];
                oneD[t-1] = oneD[no];
                oneD[no] = temp;
            }
            t = 0;
            for (int y = 0; y < theboard.length; y++)
            {
                for (int x = 0; x < theboard[y].length; x++)
                {
                    theboard[y][x] = oneD[t++];
                }
            }
        }
    }
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        // The header lists column numbers from row 0's width, and each row starts with its index,
        // matching the x and y that moves use.
        for (int x = 0; x < theboard[0].length;x++)
        {
            sb.append(" " + x);
        }
        sb.append("\n");
        for (int y = 0; y < theboard.length;y++)
        {
            sb.append(y + " ");
            for (int x = 0; x < theboard[y].length;x++)
            {
                sb.append(theboard[y][x] + " ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
    /**
     * Bounds are checked against each row's own length, so ragged rows from a file are handled.
     */
    private boolean clobber(int x, int y, char clobberWhat)
    {
        if (x < 0) return false;
        if (y < 0) return false;
        if (y >= theboard.length) return false;
        if (x >= theboard[y].length) return false;
        return theboard[y][x] == clobberWhat;
    }
    /**
     * The color on the start cell moves, so a legal capture by either color is accepted. A null
     * move, an empty start cell or a move that is not among that piece's captures gives false and
     * a message on stderr. Start coordinates outside the board throw an index exception.
     */
    public boolean makeMove(Amove m)
    {
        if (m == null)
            return false;
        char c = theboard[m.getStartY()][m.getStartX()];
        if (c == '_')
        {
            System.err.println(m + " is not a black or white");
            return false;
        }
        // Any start cell other than 'b' is treated as white, with 'b' as the opponent.
        char opp = 'b';
        if (opp == c) opp = 'w';
        ArrayList<Amove> ma = legalMoves(m.getStartX(), m.getStartY(), c, opp);
        boolean ok = false;
        for (Amove a : ma)
        {
            if (a.same(m))
                ok = true;
        }
        if (!ok)
        {
            System.err.println(m + " is not a legal move");
            return false;
        }
        theboard[m.getStartY()][m.getStartX()] = '_';
        theboard[m.getEndY()][m.getEndX()] = c;
        return true;
    }
    /**
     * Neighbours are tried left, up, right, down; if (x, y) doesn't hold me, the list is empty.
     */
    public ArrayList<Amove> legalMoves(int x, int y, char me, char op)
    {
        ArrayList<Amove> am = new ArrayList<Amove>();
        if (theboard[y][x] == me)
        {
            if (clobber(x-1, y, op))
                am.add(new Amove(x, y, x-1, y));
            if (clobber(x, y-1, op))
                am.add(new Amove(x, y, x, y-1));
            if (clobber(x+1, y, op))
                am.add(new Amove(x, y, x+1, y));
            if (clobber(x, y+1, op))
                am.add(new Amove(x, y, x, y+1));
        }
        return am;
    }

    /**
     * Any color other than 'b' gets 'b' as its opponent. Moves come out in row-major order of
     * their start cells: on b w b / w b w, white has 7 moves from 3 pieces.
     */
    public ArrayList<Amove> legalMoves(char whosMove)
    {
        ArrayList<Amove> al = new ArrayList<Amove>();
        char other = 'b';
        if (whosMove == other) other = 'w';
        for (int y = 0; y < theboard.length; y++)
        {
            for (int x = 0; x < theboard[y].length; x++)
            {
                al.addAll(legalMoves(x, y, whosMove, other));
            }
        }
        return al;
    }
}
