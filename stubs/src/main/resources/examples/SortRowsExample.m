% Sort the Rows of a Matrix: an example of the local stand-in server's catalog (stubs/).
M = [3 1 9; 1 7 2; 2 5 4];
sorted = sortrows(M, 1)
