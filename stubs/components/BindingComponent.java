package components;

/** Stand-in for Yandex DivKit's Div2Component (renamed), passed to the preview filter. */
public interface BindingComponent {
}
