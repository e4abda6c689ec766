package divmodels;

/** Stand-in for Yandex DivKit's DivFilter (renamed), an image filter of a preview. */
public interface ImageFilter {
}
