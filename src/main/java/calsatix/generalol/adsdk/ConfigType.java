package calsatix.generalol.adsdk;

public final class ConfigType
{
    public static final int MODE_ONE = 1;
    private static final int[] ALL_MODES;
    public static final int MODE_TWO = 2;

    protected ConfigType()
    {
    }

    static 
    {
        ALL_MODES = new int[] { MODE_ONE, MODE_TWO };
    }
}
