/*
 * Tests ClobberBoard move rules, copying and shuffling, and the Clobber4 search and evaluation,
 * directly on small boards. board builds one row of cells from each string, and rows may differ in
 * length.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class ClobberRulesTest
{
    static ClobberBoard board(String... rows)
    {
        char[][] cells = new char[rows.length][];
        for (int y = 0; y < rows.length; y++)
        {
            cells[y] = rows[y].toCharArray();
        }
        return new ClobberBoard(cells);
    }

    @Test
    public void makeMoveRefusesIllegalMovesAndLeavesTheBoard()
    {
        ClobberBoard cb = board("ww_", "bwb");
        String before = cb.toString();
        // From (2,0) is an empty cell, onto (2,0) is empty, and w onto w is the same color. The
        // unparsable text gives 0 0 0 0, a move onto itself.
        assertFalse(cb.makeMove(new Amove(2, 0, 2, 1)));
        assertFalse(cb.makeMove(new Amove(1, 0, 2, 0)));
        assertFalse(cb.makeMove(new Amove(0, 0, 1, 0)));
        assertFalse(cb.makeMove(new Amove("not a move")));
        assertEquals(before, cb.toString());
        // b at (0,1) takes the w above it, giving rows "bw_" and "_wb".
        assertTrue(cb.makeMove(new Amove(0, 1, 0, 0)));
        assertEquals("  0 1 2\n0 b w _ \n1 _ w b \n", cb.toString());
    }

    @Test
    public void copyIsIndependentOfItsSource()
    {
        ClobberBoard cb = board("wb");
        ClobberBoard copy = cb.makeCopy();
        assertTrue(copy.makeMove(new Amove(0, 0, 1, 0)));
        // Changing the copy leaves the source unchanged.
        assertEquals("  0 1\n0 w b \n", cb.toString());
        ClobberBoard uneven = board("wb", "b", "bwb");
        assertEquals(uneven.toString(), uneven.makeCopy().toString());
    }

    @Test
    public void shuffledBoardKeepsTheCountOfEachColor()
    {
        int w = 0, b = 0;
        // Asserts 7 w and 8 b for arguments 5, 3, true.
        for (char[] row : new ClobberBoard(5, 3, true).getBoard())
        {
            for (char c : row)
            {
                if (c == 'w') w++;
                if (c == 'b') b++;
            }
        }
        assertEquals(7, w);
        assertEquals(8, b);
    }

    @Test
    public void searchTakesTheWin()
    {
        Amove m = new Clobber4().minimaxSearch(board("bwbw"), 'w', 0, true);
        // w taking x=2 gives "b_ww", where b has no neighbor to take. The other w moves, "w_bw"
        // and "bww_", each leave b a capture.
        assertTrue(m.same(new Amove(1, 0, 2, 0)));
        assertEquals(1000, m.getScore());
    }

    @Test
    public void evaluationGivesTheValuesItsCommentsState()
    {
        Clobber4 c4 = new Clobber4();
        ClobberBoard corner = board("w_", "__");
        assertEquals(60, c4.compactness(corner, 'w'));
        assertEquals(15, c4.compactness(board("www", "www", "www"), 'w'));
        ArrayList<Amove> pos = new ArrayList<Amove>();
        assertEquals(-1000, c4.evalboard(corner, pos, 'w'));
        pos.add(new Amove(0, 0, 1, 0));
        assertEquals(1000, c4.evalboard(corner, pos, 'w'));
        pos.add(new Amove(0, 0, 0, 1));
        pos.add(new Amove(1, 0, 2, 0));
        assertEquals(3 + 52 + 60, c4.evalboard(corner, pos, 'w'));
        pos.add(new Amove(1, 0, 1, 1));
        assertEquals(54 + 52 + 60, c4.evalboard(corner, pos, 'w'));
    }
}
