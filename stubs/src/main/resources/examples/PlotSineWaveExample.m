% Plot a Sine Wave: an example of the local stand-in server's catalog (stubs/).
x = linspace(0, 2*pi, 100);
plot(x, sin(x));
xlabel('x');
ylabel('sin(x)');
