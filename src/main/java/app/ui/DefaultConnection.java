/*
 * Concrete connection passing all seven arguments unchanged to AbstractConnection; its type is
 * what equals and isSameConnectionAs require.
 */
package app.ui;

public final class DefaultConnection extends AbstractConnection {
    public DefaultConnection(final FigureInfo figureInfo, final String s, final String s2, final String s3, final String s4, final String s5, final String moshEndpoint) {
        super(figureInfo, s, s2, s3, s4, s5, moshEndpoint);
    }
}
