## Local stand-in for the compute server (used under Robolectric): prints every open figure to
## OUTDIR/fig<id>.png (size W x H pixels, DPI; SIZES rows [id w h] override) and lists them as JSON.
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
    list{end+1} = struct ("id", sprintf ("%d", f), "title", get (f, "name"), "file", file);
  end
  cur = "";
  if (! isempty (figs))
    cur = sprintf ("%d", get (0, "currentfigure"));
  end
  fprintf ("%s%s\n", @MARK(J)@, jsonencode (struct ("currentFigureId", cur, "figures", {list})));
end
