package ralrivia.gs.com.ralrivia.Model;

/**
 * Plain holder of two public strings, url and image, both null until assigned.
 */
public class GSADData {
    public String url;
    public String image;
}
