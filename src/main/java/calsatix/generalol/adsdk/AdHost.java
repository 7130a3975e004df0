package calsatix.generalol.adsdk;

public interface AdHost {
}
