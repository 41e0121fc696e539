## Local stand-in for the compute server (used under Robolectric): prints every open figure to
## OUTDIR/fig<id>.png (size W x H pixels, DPI; SIZES rows [id w h] override) and lists them, with
## their axes, as JSON.
function __stub_figures__ (outdir, w, h, dpi, sizes)
  figs = sort (get (0, "children"))';
  list = {};
  for f = figs
    fw = w; fh = h;
    if (! isempty (sizes) && any (sizes(:,1) == f))
      r = sizes(find (sizes(:,1) == f, 1), :);
      fw = r(2); fh = r(3);
    end
    file = fullfile (outdir, sprintf ("fig%d.png", f));
    print (f, "-dpng", sprintf ("-r%d", dpi), sprintf ("-S%d,%d", fw, fh), file);
    ## The axes, with their plot area as fractions of the figure ([left bottom width height]).
    axl = {};
    for ax = findobj (f, "type", "axes")'
      if (strcmp (get (ax, "tag"), "legend"))
        continue;
      end
      u = get (ax, "units");
      set (ax, "units", "normalized");
      p = get (ax, "position");
      set (ax, "units", u);
      [az, el] = view (ax);
      t = "3d";
      if (az == 0 && el == 90)
        t = "2d";
      end
      axl{end+1} = struct ("id", sprintf ("%.17g", ax), "type", t, "Position", p);
    end
    list{end+1} = struct ("id", sprintf ("%d", f), "title", get (f, "name"), "file", file, "axes", {axl});
  end
  cur = "";
  if (! isempty (figs))
    cur = sprintf ("%d", get (0, "currentfigure"));
  end
  fprintf ("%s%s\n", @MARK(J)@, jsonencode (struct ("currentFigureId", cur, "figures", {list})));
end
