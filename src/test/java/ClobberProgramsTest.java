/*
 * Runs each Clobber command-line program through its main method with scripted input and
 * arguments, then checks the captured output: printed boards, prompts and end-of-game lines. run
 * swaps System.in, out and err for the one call and restores them in finally, so tests can follow
 * one another. boards and count turn the output text into things to assert on. file writes a
 * temporary board file whose path is passed as an argument, while several tests read board.txt
 * from the working directory and rebuild the same ClobberBoard to compare.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

public class ClobberProgramsTest
{
    /**
     * Lets method references such as Clobber::main be handed to run.
     */
    interface Program
    {
        void main(String[] args) throws Exception;
    }

    /**
     * Hands over at most one line a read, as a terminal does, so that each BufferedReader over
     * System.in takes only the lines it asks for.
     */
    static class LineStream extends InputStream
    {
        private byte[] data;
        private int pos = 0;
        LineStream(String text)
        {   data = text.getBytes();  }
        public int read()
        {   return pos < data.length ? data[pos++] & 0xff : -1;  }
        /**
         * Stops after a newline. For data "a\nb\n" and len 8, the first call returns 2 ("a\n") and
         * the next returns the rest. Without this, the first BufferedReader would pull all input
         * into its buffer, and a later reader over System.in would see nothing.
         */
        public int read(byte[] b, int off, int len)
        {
            if (pos >= data.length)
                return -1;
            int n = 0;
            while (n < len && pos < data.length)
            {
                b[off + n++] = data[pos];
                if (data[pos++] == '\n')
                    break;
            }
            return n;
        }
    }

    static String run(Program p, String input, String... args) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new LineStream(input));
        System.setOut(new PrintStream(bytes, true));
        // Standard error goes to a buffer that is never read, so its text cannot reach the
        // assertions.
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        try
        {
            // An exception from main still passes the finally block, so the real streams are back
            // before the test fails.
            p.main(args);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    /**
     * The boards in the order printed, each as its header and row lines.
     */
    static ArrayList<String> boards(String out)
    {
        ArrayList<String> found = new ArrayList<String>();
        String board = null;
        for (String line : out.split("\n"))
        {
            // A header such as "  0 1" matches: a space, then space-number groups. A row such as
            // "0 w b " is a number followed by cell-and-space pairs. Any other line closes the
            // open board.
            if (line.matches(" ( \\d+)+"))
                board = line + "\n";
            else if (board != null && line.matches("\\d+ ([wb_] )+"))
                board += line + "\n";
            else if (board != null)
            {
                found.add(board);
                board = null;
            }
        }
        // Keeps a board that runs to the end of the output with no line after it.
        if (board != null)
            found.add(board);
        return found;
    }

    static int count(String out, String line)
    {
        int n = 0;
        for (String l : out.split("\n"))
        {
            // Only whole-line equality counts, so a line with extra text around "w lost" is not
            // counted.
            if (l.equals(line))
                n++;
        }
        return n;
    }

    static String file(String rows) throws Exception
    {
        File f = File.createTempFile("board", ".txt");
        // The temp file is removed when the JVM exits.
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(rows);
        w.close();
        return f.getPath();
    }

    @Test
    public void clobberListsWhiteMovesAndRefusesTheRepeatedMove() throws Exception
    {
        String out = run(Clobber::main, "", "board.txt");
        for (Amove m : new ClobberBoard("board.txt").legalMoves('w'))
        {
            assertEquals(1, count(out, m.toString()));
        }
        ArrayList<String> b = boards(out);
        // Five boards are printed. The first four each differ from the one before, and the fifth
        // equals the fourth, so the final step left the board as it was.
        assertEquals(5, b.size());
        for (int i = 1; i < 4; i++)
        {
            assertNotEquals(b.get(i - 1), b.get(i));
        }
        assertEquals(b.get(3), b.get(4));
        assertTrue(b.get(4).contains("0 _ w b _ w w b w \n1 b b w b w b w b \n2 b w b w b w w _ \n"));
    }

    @Test(timeout = 20000)
    public void clobber2EndsWhenTheLoserHasNoMove() throws Exception
    {
        String out = run(Clobber2::main, "", "board.txt");
        int w = count(out, "w lost"), b = count(out, "b lost");
        assertEquals(1, w + b);
        ArrayList<String> all = boards(out);
        String[] rows = all.get(all.size() - 1).split("\n");
        char[][] cells = new char[rows.length - 1][];
        for (int y = 1; y < rows.length; y++)
        {
            // Drops the row number up to the first space and the spaces between cells. rows[0] is
            // the header, so y starts at 1.
            cells[y - 1] = rows[y].substring(rows[y].indexOf(' ') + 1).replace(" ", "").toCharArray();
        }
        // The side named in the single lost line must have no legal move on the last printed
        // board.
        assertEquals(0, new ClobberBoard(cells).legalMoves(w == 1 ? 'w' : 'b').size());
    }

    @Test(timeout = 20000)
    public void clobber3AsksAgainAndOnlyWhiteLoses() throws Exception
    {
        // Arguments 3 and 2 with a non-move "hello" first. The script gives six prompts in all and
        // ends with w losing.
        String out = run(Clobber3::main, "hello\n0 0 2 1\n1 0 0 0\n1 1 0 1\n0 0 0 1\n2 0 2 1\n", "3", "2");
        assertEquals(6, count(out, "Enter a move for w") + count(out, "Enter a move for b"));
        assertEquals(1, count(out, "w lost"));
        assertEquals(0, count(out, "b lost"));
        // With this script, w is prompted three times and b never.
        out = run(Clobber3::main, "9 9 9 9\n0 0 1 0\n", "3", "2");
        assertEquals(3, count(out, "Enter a move for w"));
        assertEquals(0, count(out, "Enter a move for b"));
    }

    @Test(timeout = 20000)
    public void clobber3AndClobber4PlayTheBoardFile() throws Exception
    {
        // A one-row board "wb". Both programs must print it as the first board.
        String board = file("wb\n");
        String out = run(Clobber3::main, "0 0 1 0\n", board);
        assertEquals("  0 1\n0 w b \n", boards(out).get(0));
        assertEquals(1, count(out, "b lost"));
        out = run(Clobber4::main, "", board);
        assertEquals("  0 1\n0 w b \n", boards(out).get(0));
        assertEquals(1, count(out, "b lost"));
    }

    @Test(timeout = 30000)
    public void clobber4PlaysThePersonToGameOver() throws Exception
    {
        String out = run(Clobber4::main, "x y\n1 1 0 1\n2 0 2 1\n", "3", "2");
        assertTrue(out.contains("Machine Moving"));
        assertTrue(out.endsWith("GAME OVER\n"));
        out = run(Clobber4::main, "", "3", "2");
        // Empty input: the output must end on the prompt for b.
        assertTrue(out.endsWith("Enter a move for b as 4 numbers: fromx fromy tox to4\n"));
    }

    @Test(timeout = 30000)
    public void clobber5AsksAgainThenPlays() throws Exception
    {
        String out = run(Clobber5::main, "3\n2\n\nb\n200\n1 0 0 0\n");
        assertEquals(2, count(out, "Enter w or b"));
        assertTrue(out.contains("Machine Moving"));
        assertTrue(out.endsWith("GAME OVER\n"));
    }
}
