## Local stand-in for the compute server: the figure interactions on the axes with handle AX.
## "zoom" sets the axes limits to the window P0-P1, given as [x y] fractions of the current limits;
## "tip" prints, as JSON, the data point of the axes' lines nearest to the point at fractions P0.
function __stub_axes__ (what, ax, p0, p1)
  xl = get (ax, "xlim");
  yl = get (ax, "ylim");
  switch (what)
    case "zoom"
      set (ax, "xlim", xl(1) + [p0(1) p1(1)] * diff (xl), "ylim", yl(1) + [p0(2) p1(2)] * diff (yl));
    case "tip"
      px = xl(1) + p0(1) * diff (xl);
      py = yl(1) + p0(2) * diff (yl);
      best = Inf; x = px; y = py;
      for h = findobj (ax, "type", "line")'
        hx = get (h, "xdata"); hy = get (h, "ydata");
        [m, i] = min (((hx(:) - px) / diff (xl)).^2 + ((hy(:) - py) / diff (yl)).^2);
        if (! isempty (m) && m < best)
          best = m; x = hx(i); y = hy(i);
        end
      end
      txt = "";
      if (! isinf (best))
        txt = sprintf ("X: %g\nY: %g", x, y);
      end
      fprintf ("%s%s\n", @MARK(J)@, jsonencode (struct ("axesId", sprintf ("%.17g", ax), "text", txt, "dataX", x, "dataY", y)));
  end
end
