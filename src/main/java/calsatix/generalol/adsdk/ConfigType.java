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
        int[] arr = new int[2];
        arr[0] = ConfigType.MODE_ONE;
        arr[1] = ConfigType.MODE_TWO;
        ALL_MODES = arr;
    }
}
