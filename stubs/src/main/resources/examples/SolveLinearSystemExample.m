% Solve a Linear System: an example of the local stand-in server's catalog (stubs/).
A = [4 -2 1; -2 4 -2; 1 -2 4];
b = [11; -16; 17];
x = A\b
