public class Amove
{
    private int startX, startY, endX, endY;
    private int score;
    public Amove(int fromX, int fromY, int toX, int toY)
    {
        startX = fromX;
        startY = fromY;
        endX = toX;
        endY = toY;
    }
    /**
     * Reads "fromx fromy tox toy". Text that is not four whole numbers leaves 0 0 0 0, a move
     * every board refuses; a null line throws.
     */
    public Amove(String line)
    {
        String[] parts = line.trim().split("\\s+");
        if (parts.length != 4)
            return;
        try
        {
            int[] n = new int[4];
            for (int i = 0; i < 4; i++)
            {
                n[i] = Integer.parseInt(parts[i]);
            }
            startX = n[0];
            startY = n[1];
            endX = n[2];
            endY = n[3];
        }
        catch (NumberFormatException ex)
        {
        }
    }
    public int getStartX()
    {   return startX;  }
    public int getStartY()
    {   return startY;  }
    public int getEndX()
    {   return endX;  }
    public int getEndY()
    {   return endY;  }
    public int getScore()
    {   return score;  }
    public void setScore(int s)
    {   score = s;  }
    /**
     * Compares the coordinates only, not the score.
     */
    public boolean same(Amove m)
    {
        return startX == m.startX && startY == m.startY && endX == m.endX && endY == m.endY;
    }
    public String toString()
    {
        return startX + " " + startY + " " + endX + " " + endY;
    }
}
